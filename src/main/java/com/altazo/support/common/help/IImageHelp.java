/*
 * Supplies default image-loader display options, which ImageHelp.loadImageView reads.
 */
package com.altazo.support.common.help;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface IImageHelp {
    public DisplayImageOptions getDefaultDisplayImageOptions();
}
