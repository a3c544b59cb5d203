/*
 * Declares the reads and writes on the Tag and TagFileModel tables; list reads are LiveData,
 * single-row lookups are Single, and writes are blocking calls that return nothing.
 */
package com.almefen.editor.room;

import androidx.lifecycle.LiveData;

import io.reactivex.Single;

import java.util.List;

public interface RoomDatabaseDao{
	void delete(Tag tag);
	
	void delete(TagFileModel tagFileModel);
	
	LiveData<List<TagFileModel>> getAllTagFileModel();
	
	LiveData<List<Tag>> getAllTagRoom();
	
	void insert(Tag[] tags);
	
	void insert(TagFileModel[] tagFileModels);
	
	Single<TagFileModel> isTag(Long idFile);
	
	Single<Tag> isTag(String tag);
	
	Single<Tag> querryTagId(Integer idTag);
	
	void update(Tag tag);
	
	void update(TagFileModel tagFileModel);
	
}
