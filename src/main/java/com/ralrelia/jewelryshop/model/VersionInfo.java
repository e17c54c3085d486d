/*
 * Plain holder for an app update's version, texts, download address and force flag.
 */
package com.ralrelia.jewelryshop.model;

public class VersionInfo {
    public String version;
    public int versionCode;
    public String title;
    public String updateContent;
    public String appUrl;
    public boolean forceUpdate;
}
