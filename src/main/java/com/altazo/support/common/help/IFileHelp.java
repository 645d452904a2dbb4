/*
 * Supplies internal and external paths for temporary media files.
 */
package com.altazo.support.common.help;

public interface IFileHelp {
    public String getInternalTempMediaPath();
    public String getExternalTempMediaPath();
}
