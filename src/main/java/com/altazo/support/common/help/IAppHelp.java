/*
 * Supplies an application Context to code that needs one.
 */
package com.altazo.support.common.help;

import android.content.Context;

public interface IAppHelp {
    public Context appContext();
}
