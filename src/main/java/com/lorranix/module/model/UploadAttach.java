/*
 * Describes one file to send to a server: its source type, where it lives locally, server-side ids
 * and the encoded content to upload. prepare() reads the file's name and size, fills base64Content
 * with extra steps for remote files, and reports failure as a string resource id. The object is a
 * Parcelable that writes its nullable Long ids behind a presence byte.
 */
package com.lorranix.module.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorranix.R;

import app.util.UploadImageHelper;

import java.io.File;

/**
 * 上传的文件信息
 */

public class UploadAttach implements Parcelable {
	/**
	 * Source types checked by prepare(): TYPE_LOCAL goes through the compression helper, while the
	 * other two types read the file as encoded text.
	 */
	public static final int TYPE_LOCAL = 0;//本地附件
	public static final int TYPE_ONLINE = 1;//在线附件
	public static final int TYPE_REMOTE = 2;//远程服务器文件

	public Long serverId;//服务器存储的ID
	//扩展功能，用于document
	public Long parentId;//所属父目录ID
	public int type;//类型

	public String name;

	public String filePath;//在本地文件完整路径
	public String fileName;//在本地文件名称
	public String base64Content;//上传服务器的base64内容
	public String remoteFileName;//远程服务器的文件名称
	public String encodedContent;//在附件作为源码上传时使用的编码文件内容
	public long lastModified;//本地文件最后修改的时间
	public long uploadedBytes;//已上传文件的大小
	public long fileSize;//文件的总大小
	/**
	 * width and height are not written to the Parcel, so they read back as 0 after unparceling.
	 */
	public int width;//压缩后图片的宽
	public int height;//压缩后图片的高
	public String extra;//扩展字段


	public UploadAttach(){
	}

	/**
	 * Leaves name null, which matters for TYPE_REMOTE because prepare() uses name as a path.
	 */
	public UploadAttach(int type, String filePath){
		this(type, filePath, null);
	}

	public UploadAttach(int type, String filePath, String name){
		this.type = type;
		this.filePath = filePath;
		this.name = name;
	}

	public UploadAttach(Long serverId, Long parentId, int type, String name, String filePath, String fileName, String remoteFileName, long lastModified, long uploadedBytes, long fileSize, String extra) {
		this.serverId = serverId;
		this.parentId = parentId;
		this.type = type;
		this.name = name;
		this.filePath = filePath;
		this.fileName = fileName;
		this.remoteFileName = remoteFileName;
		this.lastModified = lastModified;
		this.uploadedBytes = uploadedBytes;
		this.fileSize = fileSize;
		this.extra = extra;
	}

	/** 读取文件信息并生成上传内容，成功返回 0，失败返回错误提示的字符串资源 */
	public int prepare(){
		// Checked first, so an empty path fails before fileName or fileSize change.
		if(TextUtils.isEmpty(filePath))
			return R.string.core_upload_file_error;
		File file = new File(filePath);
		fileName = file.getName();
		// File.length() gives 0 for a missing file, so fileSize can be 0 while prepare() carries
		// on.
		fileSize = file.length();
		// For a remote file, name is treated as a second local path: a temporary TYPE_LOCAL attach
		// built on it goes through the helper, and its base64Content and file name are copied into
		// encodedContent and remoteFileName. base64Content itself is still read from filePath
		// below.
		if(type == TYPE_REMOTE){
			UploadAttach upload = new UploadAttach(UploadAttach.TYPE_LOCAL, this.name);
			UploadImageHelper.compressAttach(upload);
			this.encodedContent = upload.base64Content;
			this.remoteFileName = upload.getFileName();
		}
		// For TYPE_LOCAL, filling base64Content is left to compressAttach; TYPE_ONLINE and
		// TYPE_REMOTE read the file at filePath directly.
		if(type == TYPE_LOCAL){
			UploadImageHelper.compressAttach(this, true);
		}else{
			base64Content = UploadImageHelper.readFileEncoded(file);
		}
		// Success is judged only by base64Content being non-null, and encodedContent is never
		// checked. For example, a TYPE_ONLINE file whose read yields null returns
		// core_upload_file_error.
		return base64Content != null ? 0 : R.string.core_upload_file_error;
	}

	public Long getServerId() {
		return serverId;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getBase64Content() {
		return base64Content;
	}

	public void setBase64Content(String base64Content) {
		this.base64Content = base64Content;
	}

	public String getRemoteFileName() {
		return remoteFileName;
	}

	public void setRemoteFileName(String remoteFileName) {
		this.remoteFileName = remoteFileName;
	}

	public String getEncodedContent() {
		return encodedContent;
	}

	public void setEncodedContent(String encodedContent) {
		this.encodedContent = encodedContent;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public long getUploadedBytes() {
		return uploadedBytes;
	}

	public void setUploadedBytes(long uploadedBytes) {
		this.uploadedBytes = uploadedBytes;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String toString() {
		// Concatenates without separators: type 0, name null and path /sdcard/a.jpg give
		// 0null/sdcard/a.jpg.
		return type + name + filePath;
	}

	public static final Parcelable.Creator<UploadAttach> CREATOR = new Parcelable.Creator<UploadAttach>() {
		@Override
		public UploadAttach createFromParcel(Parcel p) {
			return new UploadAttach(p);
		}

		@Override
		public UploadAttach[] newArray(int size) {
			return new UploadAttach[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A presence byte comes before each nullable Long: 0 means null with nothing following,
		// and 1 means a long follows. The Parcel constructor reads the same byte to decide.
		if(serverId == null)
			dest.writeByte((byte)0);
		else{
			dest.writeByte((byte)1);
			dest.writeLong(serverId);
		}
		if(parentId == null)
			dest.writeByte((byte)0);
		else{
			dest.writeByte((byte)1);
			dest.writeLong(parentId);
		}
		dest.writeInt(this.type);
		dest.writeString(this.name);
		dest.writeString(this.filePath);
		dest.writeString(this.fileName);
		dest.writeString(this.base64Content);
		dest.writeString(this.remoteFileName);
		dest.writeString(this.encodedContent);
		dest.writeLong(this.lastModified);
		dest.writeLong(this.uploadedBytes);
		dest.writeLong(this.fileSize);
		dest.writeString(this.extra);
	}

	public UploadAttach(Parcel in) {
		if(in.readByte() == 0)
			this.serverId = null;
		else
			this.serverId = in.readLong();
		if(in.readByte() == 0)
			this.parentId = null;
		else
			this.parentId = in.readLong();
		this.type = in.readInt();
		this.name = in.readString();
		this.filePath = in.readString();
		this.fileName = in.readString();
		this.base64Content = in.readString();
		this.remoteFileName = in.readString();
		this.encodedContent = in.readString();
		this.lastModified = in.readLong();
		this.uploadedBytes = in.readLong();
		this.fileSize = in.readLong();
		this.extra = in.readString();
	}
}
