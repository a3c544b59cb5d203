/*
 * Implements the DAO on top of a RoomDatabase. Each write opens its own transaction and passes the
 * entity to an adapter built in the constructor, whose SQL and bind method map fields to
 * placeholders. List reads become LiveData that re-run their query whenever the named table is
 * invalidated, and single-row lookups become Singles that fail when nothing matches. Columns are
 * looked up by name, so a missing column throws instead of reading a wrong index.
 */
package com.almefen.editor.room;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.textutil.TextHelper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressLint({"RestrictedApi"})
public class RoomDatabaseDao_Impl implements RoomDatabaseDao{
	// The write methods assert that they are not called inside a suspending transaction, since
	// they block the calling thread.
	public final RoomDatabase __db;
	public final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;
	public final EntityInsertionAdapter<TagFileModel> __insertionAdapterOfTagFileModel;
	public final EntityDeletionOrUpdateAdapter<Tag> __deletionAdapterOfTag;
	public final EntityDeletionOrUpdateAdapter<TagFileModel> __deletionAdapterOfTagFileModel;
	public final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;
	public final EntityDeletionOrUpdateAdapter<TagFileModel> __updateAdapterOfTagFileModel;
	
	// Empty because every column is an int, long or string bound directly, so no type converters
	// are needed.
	public static List<Class<?>> getRequiredConverters(){
		return Collections.emptyList();
	}

	public void delete(Tag tag){
		__db.assertNotSuspendingTransaction();
		// setTransactionSuccessful is reached only if handle returns; if it throws, endTransaction
		// rolls the delete back.
		__db.beginTransaction();
		try{
			__deletionAdapterOfTag.handle(tag);
			__db.setTransactionSuccessful();
		} finally{
			__db.endTransaction();
		}
	}
	
	public void delete(TagFileModel tagFileModel){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
			__deletionAdapterOfTagFileModel.handle(tagFileModel);
			__db.setTransactionSuccessful();
		} finally{
			__db.endTransaction();
		}
	}

	public LiveData<List<TagFileModel>> getAllTagFileModel(){
		// The count passed to acquire matches the number of ? placeholders: 0 here and 1 in the
		// lookups.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TagFileModel", 0);
		// The table list tells the invalidation tracker which changes re-run call; false means the
		// query is not wrapped in a transaction.
		return __db.getInvalidationTracker().createLiveData(new String[]{"TagFileModel"}, false,
											 new Callable<List<TagFileModel>>(){
												 public List<TagFileModel> call(){
													 // false asks for the cursor as is rather than a
													 // copied one, and null means no cancellation signal.
													 Cursor cursor = DBUtil.query(__db, statement, false, null);
													 int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
													 int idTag = CursorUtil.getColumnIndexOrThrow(cursor, "idTag");
													 int idFile = CursorUtil.getColumnIndexOrThrow(cursor, "idFile");
													 // Sized to the row count so the list does not regrow
													 // while filling.
													 ArrayList<TagFileModel> arrayList = new ArrayList(cursor.getCount());
													 while(cursor.moveToNext()){
														 TagFileModel model = new TagFileModel();
														 model.setId(cursor.getInt(id));
														 model.setIdTag(cursor.getInt(idTag));
														 // A NULL idFile stays null here, while isTag(Long)
														 // turns it into 0.
														 model.setIdFile(cursor.isNull(idFile) ? null : Long.valueOf(cursor.getLong(idFile)));
														 arrayList.add(model);
													 }
													 cursor.close();
													 return arrayList;
												 }
												 // The statement is reused on every re-query, so it
												 // goes back to the pool only when the callable
												 // itself is finalized, not after the first call.
												 public void finalize(){
													 statement.release();
												 }
											 });
	}

		public LiveData<List<Tag>> getAllTagRoom(){
			// Rows come back highest id first.
			final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag ORDER BY id DESC", 0);
			return __db.getInvalidationTracker().createLiveData(new String[]{"Tag"}, false, new Callable<List<Tag>>(){
				public List<Tag> call(){
					Cursor cursor = DBUtil.query(__db, statement, false, null);
					int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int tag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
					ArrayList<Tag> arrayList = new ArrayList(cursor.getCount());
					while(cursor.moveToNext()){
						Tag roomTag = new Tag();
						roomTag.setId(cursor.getInt(id));
						roomTag.setTag(cursor.isNull(tag) ? null : cursor.getString(tag));
						arrayList.add(roomTag);
					}
					cursor.close();
					return arrayList;
				}

				public void finalize(){
					statement.release();
				}
			});
		}

	public void insert(Tag[] tags){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
			// With several tags, all are inserted in this one transaction, so a failing row undoes
			// the ones before it.
			__insertionAdapterOfTag.insert(tags);
			__db.setTransactionSuccessful();
		} finally{
			__db.endTransaction();
		}
	}

	public void insert(TagFileModel[] tagFileModels){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
			__insertionAdapterOfTagFileModel.insert(tagFileModels);
			__db.setTransactionSuccessful();
		} finally{
			__db.endTransaction();
		}
	}

	public Single<TagFileModel> isTag(Long idFile){
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TagFileModel WHERE idFile =?", 1);
		// Binding NULL makes the condition idFile = NULL, which SQL never treats as true, so a
		// null id always ends in the empty-result error below.
		if(idFile == null){
			statement.bindNull(1);
		} else{
			statement.bindLong(1, idFile.longValue());
		}
		return RxRoom.createSingle(new Callable<TagFileModel>(){
			public TagFileModel call(){
				Cursor cursor = DBUtil.query(__db, statement, false, null);
				// The cursor is closed in finally, so it closes whether a row is returned or the
				// empty-result exception is thrown.
				try{
					int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int idxIdTag = CursorUtil.getColumnIndexOrThrow(cursor, "idTag");
					int idxIdFile = CursorUtil.getColumnIndexOrThrow(cursor, "idFile");
					TagFileModel result = null;
				// If several rows match, only the first is read.
				if(cursor.moveToFirst()){
						TagFileModel _result = new TagFileModel();
					_result.setId(cursor.getInt(idxId));
					_result.setIdTag(cursor.getInt(idxIdTag));
					Long fileId;
				if(cursor.isNull(idxIdFile)){
						// A NULL idFile becomes 0 here, unlike getAllTagFileModel, which keeps it
						// null.
						fileId = 0L;
					} else{
						fileId = Long.valueOf(cursor.getLong(idxIdFile));
					}
					_result.setIdFile(fileId);
					result = _result;
				} else{
					// When no row matches, this throws EmptyResultSetException with the SQL text instead of
					// returning null.
					String sql = statement.getSql();
					StringBuilder sb = TextHelper.newBuilderWith("Query returned empty result set: ");
					sb.append(sql);
					throw new EmptyResultSetException(sb.toString());
				}
					return result;
				} finally{
					cursor.close();
				}
			}

			public void finalize(){
				statement.release();
			}
		});
	}

	public Single<Tag> isTag(String tag){
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE tag =?", 1);
		// As in isTag(Long), a null tag can never match, because tag = NULL is never true.
		if(tag == null){
			statement.bindNull(1);
		} else{
			statement.bindString(1, tag);
		}
		return RxRoom.createSingle(new Callable<Tag>(){
			public Tag call(){
				Cursor cursor = DBUtil.query(__db, statement, false, null);
				try{
					int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int tag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
					Tag result = null;
					if(cursor.moveToFirst()){
						Tag foundTag = new Tag();
					foundTag.setId(cursor.getInt(id));
					foundTag.setTag(cursor.isNull(tag) ? null : cursor.getString(tag));
					result = foundTag;
					} else{
						String sql = statement.getSql();
						StringBuilder sb = TextHelper.newBuilderWith("Query returned empty result set: ");
						sb.append(sql);
						throw new EmptyResultSetException(sb.toString());
					}
					return result;
				} finally{
					cursor.close();
				}
			}

			public void finalize(){
				statement.release();
			}
		});
	}

	public Single<Tag> querryTagId(Integer idTag){
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE id =?", 1);
		if(idTag == null){
			statement.bindNull(1);
		} else{
			// The int is widened to long for binding; an id of 42 binds as 42L.
			statement.bindLong(1, idTag.intValue());
		}
		return RxRoom.createSingle(new Callable<Tag>(){
			public Tag call(){
				Cursor cursor = DBUtil.query(__db, statement, false, null);
				try{
					int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int tag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
					Tag result = null;
					if(cursor.moveToFirst()){
						Tag iTag = new Tag();
					iTag.setId(cursor.getInt(id));
					iTag.setTag(cursor.isNull(tag) ? null : cursor.getString(tag));
					result = iTag;
					} else{
						String sql = statement.getSql();
						StringBuilder sb = TextHelper.newBuilderWith("Query returned empty result set: ");
						sb.append(sql);
						throw new EmptyResultSetException(sb.toString());
					}
					return result;
				} finally{
					cursor.close();
				}
			}

			public void finalize(){
				statement.release();
			}
		});
	}

	public RoomDatabaseDao_Impl(RoomDatabase db){		
		__db = db;
		__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(db){
			
			// Placeholder 1 is the id and 2 the tag text; a null tag text is bound as SQL NULL.
			public void bind(final SupportSQLiteStatement statement, final Tag tag){
				statement.bindLong(1, tag.getId());
				if(tag.getTag() == null){
					statement.bindNull(2);
				} else{	
					statement.bindString(2, tag.getTag());
				}
			}
			
			public final String createQuery(){	
				// nullif(?, 0) sends an id of 0 as NULL and any other id as itself, so a Tag with
				// id 0 and one with id 7 differ in what reaches the id column; OR ABORT makes a
				// conflicting row fail the statement, and the caller's transaction is then rolled
				// back.
				return "INSERT OR ABORT INTO `Tag` (`id`,`tag`) VALUES (nullif(?, 0),?)";
			}
		};
		__insertionAdapterOfTagFileModel = new EntityInsertionAdapter<TagFileModel>(db){
			
			public final String createQuery(){	
				return "INSERT OR ABORT INTO `TagFileModel` (`id`,`idTag`,`idFile`) VALUES (nullif(?, 0),?,?)";	
			}
			
			// Binds id, idTag and idFile in the order of the INSERT placeholders, with a null
			// idFile sent as SQL NULL.
			public void bind(final SupportSQLiteStatement statement, final TagFileModel tagFileModel){
				statement.bindLong(1, tagFileModel.getId());
				statement.bindLong(2, tagFileModel.getIdTag());
				if(tagFileModel.getIdFile() == null){
					statement.bindNull(3);
				} else{
					statement.bindLong(3, tagFileModel.getIdFile().longValue());
				}
			}
		};
		// Deletes match on id alone; the tag text of the passed object plays no part.
		__deletionAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(db){
			
			public final String createQuery(){	
				return "DELETE FROM `Tag` WHERE `id` = ?";
			}
			
			public void bind(final SupportSQLiteStatement statement, final Tag tag){
				statement.bindLong(1, tag.getId());
			}
		};
		__deletionAdapterOfTagFileModel = new EntityDeletionOrUpdateAdapter<TagFileModel>(db){
			
			public final String createQuery(){	
				return "DELETE FROM `TagFileModel` WHERE `id` = ?";
			}
			
			public void bind(final SupportSQLiteStatement statement, final TagFileModel tagFileModel){
				statement.bindLong(1, tagFileModel.getId());
			}
		};
		__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(db){
			
			public final String createQuery(){	
				// The id is bound twice, once as the new value and once in WHERE, so an update
				// never changes a row's key and an id not in the table changes nothing.
				return "UPDATE OR ABORT `Tag` SET `id` = ?,`tag` = ? WHERE `id` = ?";
			}
			
			public void bind(final SupportSQLiteStatement statement, final Tag tag){
				statement.bindLong(1, tag.getId());
				if(tag.getTag() == null){
					statement.bindNull(2);
				} else{	
					statement.bindString(2, tag.getTag());
				}
				statement.bindLong(3, tag.getId());
			}
		};
		__updateAdapterOfTagFileModel = new EntityDeletionOrUpdateAdapter<TagFileModel>(db){
			
			public final String createQuery(){	
				// UPDATE OR ABORT makes a constraint conflict fail the statement, and the caller's
				// transaction then rolls the change back.
				return "UPDATE OR ABORT `TagFileModel` SET `id` = ?,`idTag` = ?,`idFile` = ? WHERE `id` = ?";
			}
			
			public void bind(final SupportSQLiteStatement statement, final TagFileModel tagFileModel){
				statement.bindLong(1, tagFileModel.getId());
				statement.bindLong(2, tagFileModel.getIdTag());
				if(tagFileModel.getIdFile() == null){
					statement.bindNull(3);
				} else{
					statement.bindLong(3, tagFileModel.getIdFile().longValue());
				}
				// Placeholder 4 repeats the id for the WHERE clause.
				statement.bindLong(4, tagFileModel.getId());
			}
		};
	}

	public void update(Tag tag){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
			// handle returns the count of changed rows, which is dropped here, so updating a
			// missing row is silent.
			__updateAdapterOfTag.handle(tag);
			__db.setTransactionSuccessful();
		}finally{
			__db.endTransaction();
		}
	}
	
	public void update(TagFileModel tagFileModel){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
			__updateAdapterOfTagFileModel.handle(tagFileModel);
			__db.setTransactionSuccessful();
		} finally{
			__db.endTransaction();
		}
	}
	
}
