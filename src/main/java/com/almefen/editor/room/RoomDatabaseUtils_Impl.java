package com.almefen.editor.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import app.textutil.TextHelper;

import b.s.h_2;
import b.s.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("RestrictedApi")
public final class RoomDatabaseUtils_Impl extends RoomDatabaseUtils {
  /**
   * Volatile so the lock-free first read in roomDatabaseDao sees a fully constructed DAO published
   * by another thread.
   */
  public volatile RoomDatabaseDao _roomDatabaseDao;

  @Override
  public b.u.a.c_2 createOpenHelper(b.s.a_2 configuration) {
    final b.u.a.c_2.c_3 _factory = configuration.a;
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The version passed here is 3. The hash written into room_master_table in createAllTables is
    // the same literal as the first hash passed after this callback, so any schema change must
    // update both together.
    final k _openCallback = new k(configuration, new k.a_2(3) {
      // IF NOT EXISTS lets these statements rerun on an existing file without failing. The fixed
      // row id 42 with INSERT OR REPLACE keeps a single identity row.
      @Override
      public void createAllTables(b.u.a.b_2 _db) {
        ((b.u.a.g.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT)");
        ((b.u.a.g.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS `TagFileModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTag` INTEGER NOT NULL, `idFile` INTEGER)");
        ((b.u.a.g.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.u.a.g.a_2) _db).c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65523626cd62aea3c85faddb40638b95')");
      }

      // Only the two data tables are dropped. room_master_table is left for createAllTables to
      // overwrite. Registered callbacks are told of the destructive migration after the drops.
      @Override
      public void dropAllTables(b.u.a.b_2 _db) {
        ((b.u.a.g.a_2) _db).c.execSQL("DROP TABLE IF EXISTS `Tag`");
        ((b.u.a.g.a_2) _db).c.execSQL("DROP TABLE IF EXISTS `TagFileModel`");
        // mCallbacks is null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(b.u.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(b.u.a.b_2 _db) {
        // The open database is stored before the tracker and user callbacks run, so they can use
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(b.u.a.b_2 _db) {
        // Drop the FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<>();
        final b.u.a.g.a_2 _database = (b.u.a.g.a_2) _db;
        // Trigger names are collected and the cursor is closed before any DROP runs, so the schema
        // is not changed while sqlite_master is being read.
        final Cursor _cursor = _database.g(new b.u.a.a_2("SELECT name FROM sqlite_master WHERE type = 'trigger'"));
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; any other trigger stays.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _database.c.execSQL(TextHelper.concat("DROP TRIGGER IF EXISTS ", _trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(b.u.a.b_2 _db) {
      }

      @Override
      public k.b_2 onValidateSchema(b.u.a.b_2 _db) {
        // The column specs must agree with the CREATE TABLE statements in createAllTables. Any
        // difference makes the equality check below fail.
        final HashMap<String, b.s.s.c_2.a_2> _columnsTag = new HashMap<String, b.s.s.c_2.a_2>(2);
        _columnsTag.put("id", new b.s.s.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTag.put("tag", new b.s.s.c_2.a_2("tag", "TEXT", false, 0, null, 1));
        final b.s.s.c_2 _infoTag = new b.s.s.c_2("Tag", _columnsTag, new HashSet<>(0), new HashSet<>(0));
        final b.s.s.c_2 _existingTag = b.s.s.c_2.a(_db, "Tag");
        // Returns at the first mismatching table, so later tables are not checked in that pass.
        if (!_infoTag.equals(_existingTag)) {
          return new k.b_2(false, "Tag(com.obrinex.voicerecorder.audiorecorder.recorder.room.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, b.s.s.c_2.a_2> _columnsTagFileModel = new HashMap<String, b.s.s.c_2.a_2>(3);
        _columnsTagFileModel.put("id", new b.s.s.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTagFileModel.put("idTag", new b.s.s.c_2.a_2("idTag", "INTEGER", true, 0, null, 1));
        _columnsTagFileModel.put("idFile", new b.s.s.c_2.a_2("idFile", "INTEGER", false, 0, null, 1));
        final b.s.s.c_2 _infoTagFileModel = new b.s.s.c_2("TagFileModel", _columnsTagFileModel, new HashSet<>(0), new HashSet<>(0));
        final b.s.s.c_2 _existingTagFileModel = b.s.s.c_2.a(_db, "TagFileModel");
        if (!_infoTagFileModel.equals(_existingTagFileModel)) {
          return new k.b_2(false, "TagFileModel(com.obrinex.voicerecorder.audiorecorder.recorder.room.TagFileModel).\n"
                  + " Expected:\n" + _infoTagFileModel + "\n"
                  + " Found:\n" + _existingTagFileModel);
        }
        return new k.b_2(true, null);
      }
    }, "65523626cd62aea3c85faddb40638b95", "83b117f53dee4ae17f08dec85beec6be");
    // The null context is rejected only here, after the callback has been built but before the
    // factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.u.a.c_2 _helper = _factory.a(new b.u.a.c_2.b_2(_context, _name, _openCallback));
    return _helper;
  }

  @Override
  public h_2 createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and only Tag and TagFileModel
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h_2(this, _shadowTablesMap, _viewTables, "Tag","TagFileModel");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final b.u.a.b_2 _db = super.getOpenHelper().b();
    // Both deletes share one transaction, so either both tables are cleared or neither is.
    try {
      super.beginTransaction();
      ((b.u.a.g.a_2) _db).c.execSQL("DELETE FROM `Tag`");
      ((b.u.a.g.a_2) _db).c.execSQL("DELETE FROM `TagFileModel`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even if a delete throws. VACUUM cannot run inside a transaction, so it comes
      // after endTransaction. It is skipped when b() returns true.
      super.endTransaction();
      ((b.u.a.g.a_2) _db).g(new b.u.a.a_2("PRAGMA wal_checkpoint(FULL)")).close();
      if (!((b.u.a.g.a_2) _db).b()) {
        ((b.u.a.g.a_2) _db).c.execSQL("VACUUM");
      }
    }
  }

  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomDatabaseDao.class, RoomDatabaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomDatabaseDao roomDatabaseDao() {
    // Lock-free fast path. The recheck inside the lock ensures only one instance is ever created.
    if (_roomDatabaseDao != null) {
      return _roomDatabaseDao;
    } else {
      synchronized(this) {
        if(_roomDatabaseDao == null) {
          _roomDatabaseDao = new RoomDatabaseDao_Impl(this);
        }
        return _roomDatabaseDao;
      }
    }
  }
}
