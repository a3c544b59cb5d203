/*
 * Wraps the one RoomDatabaseDao taken from the shared database built by RoomDatabaseUtils.create,
 * and offers a process-wide instance through setRoom and getRoom. Writes give the caller no error
 * or result back, except that the TagFileModel insert and update run an optional callback on the
 * main thread once the write has returned.
 */
package com.almefen.editor.room;

import android.app.Application;

import androidx.lifecycle.LiveData;

import d.a.a.c.AppThreads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

/**
 * Writes run as tasks on AppThreads.executor; reads return the DAO's LiveData or Single directly.
 */
public class Room{
	/**
	 * Null until setRoom is called; getRoom just returns whatever was stored here.
	 */
	public static Room room;
	public RoomDatabaseDao roomDatabaseDao;

	public void delete(TagFileModel tagFileModel){
		Runnable r = new Runnable(){
			public void run(){
				roomDatabaseDao.delete(tagFileModel);
			}
		};
		AppThreads.executor.execute(r);
	}

	public LiveData<List<TagFileModel>> getAllTagFileModel(){
		return roomDatabaseDao.getAllTagFileModel();
	}

	public LiveData<List<Tag>> getAllTagRoom(){
		return roomDatabaseDao.getAllTagRoom();
	}
	
	public static Room getRoom(){
		return room;
	}

	public void insert(boolean insertSuccess, Tag[] tags){
		Runnable r = new Runnable(){
			public void run(){
				// The copy is made when the task runs, not when insert is called, so the caller
				// must leave the array unchanged until then.
				roomDatabaseDao.insert(Arrays.copyOf(tags, tags.length));
			}
		};
		AppThreads.executor.execute(r);
	}

	public void insert(Tag[] tags){
		Runnable r = new Runnable(){
			public void run(){
				roomDatabaseDao.insert(Arrays.copyOf(tags, tags.length));
			}
		};
		AppThreads.executor.execute(r);

	}

	/**
	 * result runs through AppThreads.runOnMain(Runnable) only after the insert finishes; a null result is
	 * skipped.
	 */
	public void insert(TagFileModel[] tagFileModels, Function0<Unit> result){
		Runnable r = new Runnable(){
			public void run(){
				roomDatabaseDao.insert(Arrays.copyOf(tagFileModels, tagFileModels.length));
				AppThreads.runOnMain(new Runnable(){
					public void run(){
						if(result != null){
							result.invoke();
						}
					}
				});
			}
		};
		AppThreads.executor.execute(r);
	}


/**
 * The Single fails with EmptyResultSetException when no row matches, rather than emitting null.
 */
public Single<TagFileModel> isTag(long idFile){
	return roomDatabaseDao.isTag(idFile);
}

public Single<Tag> isTag(String tag){
	return roomDatabaseDao.isTag(tag);
}

public Single<Tag> querryTagId(int idTag){
		return roomDatabaseDao.querryTagId(idTag);
	}

	public static void setRoom(Room room){
		Room.room = room;
	}

	public Room(Application application){
		// create hands back the same database on each call, so every Room built here shares it.
		roomDatabaseDao = RoomDatabaseUtils.create(application).roomDatabaseDao();
	}

	/**
	 * Like insert, a null result is skipped.
	 */
	public void update(TagFileModel tagFileModel, Function0<Unit> result){
		Runnable r = new Runnable(){
			public void run(){
				roomDatabaseDao.update(tagFileModel);
				AppThreads.runOnMain(new Runnable(){
					public void run(){
						if(result != null){
							result.invoke();
						}
					}
				});
			}
		};
		AppThreads.executor.execute(r);
	}
}
