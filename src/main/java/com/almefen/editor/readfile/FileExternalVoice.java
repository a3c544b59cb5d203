package com.almefen.editor.readfile;

import b.v.SharedHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileExternalVoice{
	
	public static final Companion Companion = new Companion();
	
	public static List<FileVoice> loadAllFile(){
		return Companion.loadAllFile();
	}

		public static class Companion{
			
			private Companion(){}
			
			/**
			 * Returns an empty list, never null, when the directory is missing, unreadable or
			 * empty. A file is kept only if it still exists, has positive length and SharedHelpers.durationMs does not
			 * return -1.
			 */
			public List<FileVoice> loadAllFile(){
			File dir = new File(SharedHelpers.recordingsFolder());
			if(!dir.exists()){
				return new ArrayList<>();
			}
			File[] files = dir.listFiles();
			if(files == null || files.length == 0){
				return new ArrayList<>();
			}
			ArrayList<FileVoice> arr = new ArrayList<>();
			// Sorting is skipped for a single file.
			if(files.length > 1){
				// Newest files first
				Arrays.sort(files,new Comparator<File>(){
					public int compare(File first, File second){
						Long secondModified = Long.valueOf(second.lastModified());
						Long firstModified = Long.valueOf(first.lastModified());
						return secondModified == firstModified ? 0 : (secondModified == null ? -1 : (firstModified == null ? 1 : secondModified.compareTo(firstModified)));
					}
				});
			}
				ArrayList<File> listExists = new ArrayList<>();
				for(File file : files){
					if(file.exists()){
						listExists.add(file);
					}
				}
				for(File file : listExists){
					// exists() is checked again because a file can be removed between the first
					// pass and this one.
					if(SharedHelpers.durationMs(file) == -1 ||
					   file.length() <= 0 || !file.exists()){
					continue;
				}
				arr.add(FileVoiceKt.buildFileVoice(file));
			}
			return arr;
		}
	}

}
