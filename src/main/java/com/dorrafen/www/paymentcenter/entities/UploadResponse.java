/*
 * Result of a file upload: the result code and message inherited from ItemProvider plus the
 * returned picture path, with unknown JSON properties ignored.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 上传文件返回 (upload)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadResponse extends ItemProvider implements Serializable {

    /** 上传后的图片路径 */
    private String picPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
