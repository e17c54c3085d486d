/*
 * Request parameters for a file upload, holding the image as a File alongside the fields inherited
 * from PaymentResponse.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.File;
import java.io.Serializable;

/**
 * 上传文件请求参数
 * 
 */
public class UploadParams extends PaymentResponse implements Serializable, Cloneable {

	/**
	 * A File is only a path reference; nothing here opens, reads or checks the file.
	 */
	private File	img;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public File getImg() {
		return this.img;
	}

	public void setImg(File img) {
		this.img = img;
	}

}
