/*
 * Carries one recording's display data (duration text, formatted size, date) plus its optional tag
 * link, and treats two instances as equal when both id and file path match. The ten-argument
 * constructor replaces chosen trailing arguments with defaults taken from a bit flag, then hands
 * everything to the nine-argument one. Fields are public and are also reached through getters and
 * setters.
 */
package com.almefen.editor.readfile;

import b.v.SharedHelpers;

import com.google.gson.annotations.JsonAdapter;

import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public class FileVoice{
	/**
	 * Gson reads and writes this field through FileJsonAdapter rather than by its default
	 * reflection.
	 */
	@JsonAdapter(FileJsonAdapter.class)
	public File file;
	/**
	 * buildFileVoice fills this with the file's lastModified time in milliseconds.
	 */
	public long id;
	public String time;
	public String size;
	public String date;
	public boolean isTag;
	public TagFileModel tagFileModel;
	/**
	 * Set to -1 when the flag's 0x80 bit is set, as it is for every value built by buildFileVoice.
	 */
	public int idTag;
	public Tag tag;

	public FileVoice(long id, File file, String time, String size, String date, boolean isTag, TagFileModel tagFileModel,
					 int idTag, Tag tag){
					 	 
		this.id = id;
		this.file = file;
		this.time = time;
		this.size = size;
		this.date = date;
		this.isTag = isTag;
		this.tagFileModel = tagFileModel;
		this.idTag = idTag;
		this.tag = tag;
	}

	// Set bits in flag replace the trailing arguments with their defaults
	public FileVoice(long id, File file, String time, String size, String date, boolean isTag, TagFileModel tagFileModel,
								  int idTag, Tag tag, int flag){		
		// Example: buildFileVoice passes 480, which is 0x1E0 = 0x20 + 0x40 + 0x80 + 0x100. So
		// isTag becomes false, tagFileModel null, idTag -1 and tag SharedHelpers.noTag(), whatever was passed.
		this(id, file, time, size, date,	
					((flag & 0x20) == 0) && isTag,
					((flag & 0x40) != 0) ? null : tagFileModel,
					((flag & 0x80) != 0) ? -1 : idTag,
					((flag & 0x100) != 0) ? SharedHelpers.noTag() : tag
					);
					
	}

	public boolean equals(Object object){
		if(object  instanceof FileVoice){
			FileVoice fileVoice = (FileVoice)object;
			// getPath is called on both files, so neither may be null; the two paths are then
			// compared with a null-safe equality check.
			return (this.id == fileVoice.id)
			&& Intrinsics.areEqual(this.file.getPath(),fileVoice.file.getPath());
		}
		return false;
	}

	public String getDate(){
		return date;
	}
	public File getFile(){
		return file;
	}
	public long getId(){
		return id;
	}
	public int getIdTag(){
		return idTag;
	}
	public String getSize(){
		return size;
	}
	public Tag getTag(){
		return tag;
	}
	public TagFileModel getTagFileModel(){
		return tagFileModel;
	}
	public String getTime(){
		return time;
	}

	/**
	 * Combines id and file path, the fields equals compares, with the multiplier 31.
	 */
	public int hashCode(){
		// Folds the 64-bit id into 32 bits the way Long.hashCode does: for id 5, (int)(5 ^ 0) is
		// 5, so the hash is 155 plus the path's hash.
		long x = this.id;
		return ((int)(x ^ (x >>> 32))) * 31 + this.file.getPath().hashCode();
	}

	public boolean isTag(){
		return isTag;
	}
	public void setDate(String date){
		this.date = date;
	}
	public void setFile(File file){
		this.file = file;
	}
	public void setId(long id){
		this.id = id;
	}
	public void setIdTag(int idTag){
		this.idTag = idTag;
	}
	public void setSize(String size){
		this.size = size;
	}
	/**
	 * Overloaded: this boolean form sets isTag, while setTag(Tag) sets the tag object.
	 */
	public void setTag(boolean isTag){
		this.isTag = isTag;
	}
	public void setTag(Tag tag){
		this.tag = tag;
	}
	public void setTagFileModel(TagFileModel tagFileModel){
		this.tagFileModel = tagFileModel;
	}
	public void setTime(String time){
		this.time = time;
	}
}
