package com.almefen.editor.room;

import a.a.a.a.a_2;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b.s.c_2;
import b.s.d_2;
import b.s.j_2;
import b.s.l;
import b.s.n;
import b.s.s.b_2;
import b.u.a.f_2;
import b.u.a.g.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses RestrictedApi warnings because this class calls library-restricted APIs.
 */
@SuppressLint({"RestrictedApi"})
public class RoomDatabaseDao_Impl implements RoomDatabaseDao{
	public final j_2 __db;
	public final d_2<Tag> __insertionAdapterOfTag;
	public final d_2<TagFileModel> __insertionAdapterOfTagFileModel;
	public final c_2<Tag> __deletionAdapterOfTag;
	public final c_2<TagFileModel> __deletionAdapterOfTagFileModel;
	public final c_2<Tag> __updateAdapterOfTag;
	public final c_2<TagFileModel> __updateAdapterOfTagFileModel;
	
	public static List<Class<?>> getRequiredConverters(){
		return Collections.emptyList();
	}

	// Each write runs in its own transaction. If the adapter throws before
	// setTransactionSuccessful, endTransaction in finally rolls it back.
	public void delete(Tag tag){
		__db.assertNotSuspendingTransaction();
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
		// The count passed to l.g matches the number of ? placeholders: 0 here and 1 in the
		// lookups.
		final l statement = l.g("SELECT * FROM TagFileModel", 0);
		// Tied to the TagFileModel table through the invalidation tracker, so observers get a new
		// list after writes to that table.
		return __db.getInvalidationTracker().b(new String[]{"TagFileModel"}, false,
											 new Callable<List<TagFileModel>>(){
												 public List<TagFileModel> call(){
													 Cursor cursor = b_2.a(__db, statement, false, null);
													 // Columns are found by name, so the order of columns
													 // in the table does not matter.
													 int id = a_2.C(cursor, "id");
													 int idTag = a_2.C(cursor, "idTag");
													 int idFile = a_2.C(cursor, "idFile");
													 ArrayList<TagFileModel> arrayList = new ArrayList(cursor.getCount());
													 while(cursor.moveToNext()){
														 TagFileModel model = new TagFileModel();
														 model.setId(cursor.getInt(id));
														 model.setIdTag(cursor.getInt(idTag));
														 // Here a NULL idFile stays null in the model.
														 model.setIdFile(cursor.isNull(idFile) ? null : Long.valueOf(cursor.getLong(idFile)));
														 arrayList.add(model);
													 }
													 cursor.close();
													 return arrayList;
												 }
												 // The statement is released only when this Callable
												 // is finalized.
												 public void finalize(){
													 statement.k();
												 }
											 });
	}

		public LiveData<List<Tag>> getAllTagRoom(){
			// The highest id comes first.
			final l statement = l.g("SELECT * FROM Tag ORDER BY id DESC", 0);
			return __db.getInvalidationTracker().b(new String[]{"Tag"}, false, new Callable<List<Tag>>(){
				public List<Tag> call(){
					Cursor cursor = b_2.a(__db, statement, false, null);
					int id = a_2.C(cursor, "id");
					int tag = a_2.C(cursor, "tag");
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
					statement.k();
				}
			});
		}

	public void insert(Tag[] tags){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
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

	public d.b.b_2<TagFileModel> isTag(Long idFile){
		final l statement = l.g("SELECT * FROM TagFileModel WHERE idFile =?", 1);
		// A null idFile binds NULL. In SQL, idFile = NULL matches no row, so this lookup then ends
		// in the empty-result error.
		if(idFile == null){
			statement.i(1);
		} else{
			statement.h(1, idFile.longValue());
		}
		return n.a(new Callable<TagFileModel>(){
			public TagFileModel call(){
				Cursor cursor = b_2.a(__db, statement, false, null);
				try{
					int idxId = a_2.C(cursor, "id");
					int idxIdTag = a_2.C(cursor, "idTag");
					int idxIdFile = a_2.C(cursor, "idFile");
					TagFileModel result = null;
				// Only the first matching row is read.
				if(cursor.moveToFirst()){
						TagFileModel _result = new TagFileModel();
					_result.setId(cursor.getInt(idxId));
					_result.setIdTag(cursor.getInt(idxIdTag));
					Long idx;
				// Here a NULL idFile is read as 0L, not null.
				if(cursor.isNull(idxIdFile)){
						idx = 0L;
					} else{
						idx = Long.valueOf(cursor.getLong(idxIdFile));
					}
					_result.setIdFile(idx);
					result = _result;
				} else{
					// When no row matches, this throws b.s.b_2 with the SQL text instead of
					// returning null.
					String sql = statement.c;
					StringBuilder sb = c.b.a.a.a_2.g("Query returned empty result set: ");
					sb.append(sql);
					throw new b.s.b_2(sb.toString());
				}
					return result;
				} finally{
					cursor.close();
				}
			}

			public void finalize(){
				statement.k();
			}
		});
	}

	public d.b.b_2<Tag> isTag(String tag){
		// The tag text must match exactly.
		final l statement = l.g("SELECT * FROM Tag WHERE tag =?", 1);
		if(tag == null){
			statement.i(1);
		} else{
			statement.j(1, tag);
		}
		return n.a(new Callable<Tag>(){
			public Tag call(){
				Cursor cursor = b_2.a(__db, statement, false, null);
				try{
					int id = a_2.C(cursor, "id");
					int tag = a_2.C(cursor, "tag");
					Tag result = null;
					if(cursor.moveToFirst()){
						Tag foundTag = new Tag();
					foundTag.setId(cursor.getInt(id));
					foundTag.setTag(cursor.isNull(tag) ? null : cursor.getString(tag));
					result = foundTag;
					} else{
						String sql = statement.c;
						StringBuilder sb = c.b.a.a.a_2.g("Query returned empty result set: ");
						sb.append(sql);
						throw new b.s.b_2(sb.toString());
					}
					return result;
				} finally{
					cursor.close();
				}
			}

			public void finalize(){
				statement.k();
			}
		});
	}

	public d.b.b_2<Tag> querryTagId(Integer idTag){
		final l statement = l.g("SELECT * FROM Tag WHERE id =?", 1);
		if(idTag == null){
			statement.i(1);
		} else{
			statement.h(1, idTag.intValue());
		}
		return n.a(new Callable<Tag>(){
			public Tag call(){
				Cursor cursor = b_2.a(__db, statement, false, null);
				try{
					int id = a_2.C(cursor, "id");
					int tag = a_2.C(cursor, "tag");
					Tag result = null;
					if(cursor.moveToFirst()){
						Tag iTag = new Tag();
					iTag.setId(cursor.getInt(id));
					iTag.setTag(cursor.isNull(tag) ? null : cursor.getString(tag));
					result = iTag;
					} else{
						String sql = statement.c;
						StringBuilder sb = c.b.a.a.a_2.g("Query returned empty result set: ");
						sb.append(sql);
						throw new b.s.b_2(sb.toString());
					}
					return result;
				} finally{
					cursor.close();
				}
			}

			public void finalize(){
				statement.k();
			}
		});
	}

	// All six adapters work on the same database as the queries.
	public RoomDatabaseDao_Impl(j_2 db){		
		__db = db;
		__insertionAdapterOfTag = new d_2<Tag>(db){
			
			// Bind indexes start at 1 and follow the column order in createQuery.
			public void bind(final f_2 statement, final Tag tag){
				((e_2) statement).c.bindLong(1, tag.getId());
				if(tag.getTag() == null){
					((e_2) statement).c.bindNull(2);
				} else{	
					((e_2) statement).c.bindString(2, tag.getTag());
				}
			}
			
			public final String createQuery(){	
				// nullif(?, 0) stores an id of 0 as NULL, so an unset id leaves the choice of id
				// to the database. OR ABORT stops the statement on a constraint conflict, such as
				// an existing id.
				return "INSERT OR ABORT INTO `Tag` (`id`,`tag`) VALUES (nullif(?, 0),?)";
			}
		};
		__insertionAdapterOfTagFileModel = new d_2<TagFileModel>(db){
			
			public final String createQuery(){	
				return "INSERT OR ABORT INTO `TagFileModel` (`id`,`idTag`,`idFile`) VALUES (nullif(?, 0),?,?)";	
			}
			
			public void bind(final f_2 statement, final TagFileModel tagFileModel){
				((e_2) statement).c.bindLong(1, tagFileModel.getId());
				((e_2) statement).c.bindLong(2, tagFileModel.getIdTag());
				if(tagFileModel.getIdFile() == null){
					((e_2) statement).c.bindNull(3);
				} else{
					((e_2) statement).c.bindLong(3, tagFileModel.getIdFile().longValue());
				}
			}
		};
		// Rows are matched on id only; the other fields of the passed object are ignored.
		__deletionAdapterOfTag = new c_2<Tag>(db){
			
			public final String createQuery(){	
				return "DELETE FROM `Tag` WHERE `id` = ?";
			}
			
			public void bind(final f_2 statement, final Tag tag){
				((e_2) statement).c.bindLong(1, tag.getId());
			}
		};
		__deletionAdapterOfTagFileModel = new c_2<TagFileModel>(db){
			
			public final String createQuery(){	
				return "DELETE FROM `TagFileModel` WHERE `id` = ?";
			}
			
			public void bind(final f_2 statement, final TagFileModel tagFileModel){
				((e_2) statement).c.bindLong(1, tagFileModel.getId());
			}
		};
		__updateAdapterOfTag = new c_2<Tag>(db){
			
			public final String createQuery(){	
				// The same id is bound to both SET and WHERE, so an update never changes a row's
				// id.
				return "UPDATE OR ABORT `Tag` SET `id` = ?,`tag` = ? WHERE `id` = ?";
			}
			
			public void bind(final f_2 statement, final Tag tag){
				((e_2) statement).c.bindLong(1, tag.getId());
				if(tag.getTag() == null){
					((e_2) statement).c.bindNull(2);
				} else{	
					((e_2) statement).c.bindString(2, tag.getTag());
				}
				((e_2) statement).c.bindLong(3, tag.getId());
			}
		};
		__updateAdapterOfTagFileModel = new c_2<TagFileModel>(db){
			
			public final String createQuery(){	
				return "UPDATE OR ABORT `TagFileModel` SET `id` = ?,`idTag` = ?,`idFile` = ? WHERE `id` = ?";
			}
			
			public void bind(final f_2 statement, final TagFileModel tagFileModel){
				((e_2) statement).c.bindLong(1, tagFileModel.getId());
				((e_2) statement).c.bindLong(2, tagFileModel.getIdTag());
				if(tagFileModel.getIdFile() == null){
					((e_2) statement).c.bindNull(3);
				} else{
					((e_2) statement).c.bindLong(3, tagFileModel.getIdFile().longValue());
				}
				((e_2) statement).c.bindLong(4, tagFileModel.getId());
			}
		};
	}

	public void update(Tag tag){
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try{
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
