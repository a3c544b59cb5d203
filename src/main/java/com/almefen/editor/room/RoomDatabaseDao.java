package com.almefen.editor.room;

import androidx.lifecycle.LiveData;

import d.b.b_2;

import java.util.List;

/**
 * The isTag and querryTagId lookups end in an error when no row matches.
 */
public interface RoomDatabaseDao{
	void delete(Tag tag);
	
	void delete(TagFileModel tagFileModel);
	
	LiveData<List<TagFileModel>> getAllTagFileModel();
	
	LiveData<List<Tag>> getAllTagRoom();
	
	void insert(Tag[] tags);
	
	void insert(TagFileModel[] tagFileModels);
	
	b_2<TagFileModel> isTag(Long idFile);
	
	b_2<Tag> isTag(String tag);
	
	b_2<Tag> querryTagId(Integer idTag);
	
	void update(Tag tag);
	
	void update(TagFileModel tagFileModel);
	
}
