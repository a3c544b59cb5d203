/*
 * Turns a File into a FileVoice whose id is its lastModified time, with size text from
 * FileSizeFormatter and duration and date text from SharedHelpers.
 */
package com.almefen.editor.readfile;

import b.v.SharedHelpers;

import app.common.FileSizeFormatter;

import java.io.File;

public class FileVoiceKt{
	public static final int maxSize = 31457280;

	public static int getMaxSize(){
		return maxSize;
	}

	public static FileVoice buildFileVoice(File file){
		return new FileVoice(file.lastModified(), file, SharedHelpers.durationText(file), FileSizeFormatter.format(file.length()), SharedHelpers.dateText(file),
							false, null, 0, null, 480);
	}
}
