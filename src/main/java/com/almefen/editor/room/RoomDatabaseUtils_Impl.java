/*
 * Defines and checks the SQLite schema for two tables, Tag and TagFileModel, through Room's
 * open-helper machinery. createOpenHelper wraps an anonymous delegate in a RoomOpenHelper whose
 * callbacks create, drop, pre-migrate and validate the schema, then hands that helper to the
 * configured factory. When the database opens, the delegate stores it and starts invalidation
 * tracking for the two tables listed in createInvalidationTracker. clearAllTables empties both
 * tables in one transaction, then checkpoints the log and vacuums. The DAO is built lazily, once
 * per instance.
 */
package com.almefen.editor.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import app.textutil.TextHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("RestrictedApi")
public final class RoomDatabaseUtils_Impl extends RoomDatabaseUtils {
  /**
   * Volatile so that the unlocked first read in roomDatabaseDao sees a fully constructed DAO
   * published by another thread.
   */
  public volatile RoomDatabaseDao _roomDatabaseDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Factory _factory = configuration.sqliteOpenHelperFactory;
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Schema version 3 is passed to the delegate, and RoomOpenHelper compares it with the version
    // stored in the file to choose between create, migrate and open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagFileModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTag` INTEGER NOT NULL, `idFile` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which RoomOpenHelper checks against the first hash
        // argument given below, so the two literals must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65523626cd62aea3c85faddb40638b95')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `TagFileModel`");
        // mCallbacks is null when no callbacks were added. Otherwise each callback is told of the
        // destructive migration only after both tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before invalidation tracking and user callbacks run, so both of
        // them can already reach it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop the FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<>();
        // All names are read and the cursor is closed before any DROP runs, so sqlite_master is
        // not altered while it is still being iterated.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped, and every other trigger is left in place
          // across the migration.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL(TextHelper.concatPair("DROP TRIGGER IF EXISTS ", _trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, type, notNull, primary-key position, default value and
        // created-from. Here id is NOT NULL at key position 1, while tag is nullable and outside
        // the key (position 0).
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTag.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        // The two empty sets mean no foreign keys and no indices are expected, so an extra index
        // in the file would fail validation.
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        // The expected description is compared with the one read from the live file. Any mismatch
        // returns false with both descriptions in the message.
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(com.obrinex.voicerecorder.audiorecorder.recorder.room.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsTagFileModel = new HashMap<String, TableInfo.Column>(3);
        _columnsTagFileModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // idTag is NOT NULL to match the primitive int field. idFile is nullable to match the Long
        // field.
        _columnsTagFileModel.put("idTag", new TableInfo.Column("idTag", "INTEGER", true, 0, null, 1));
        _columnsTagFileModel.put("idFile", new TableInfo.Column("idFile", "INTEGER", false, 0, null, 1));
        final TableInfo _infoTagFileModel = new TableInfo("TagFileModel", _columnsTagFileModel, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingTagFileModel = TableInfo.read(_db, "TagFileModel");
        if (!_infoTagFileModel.equals(_existingTagFileModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TagFileModel(com.obrinex.voicerecorder.audiorecorder.recorder.room.TagFileModel).\n"
                  + " Expected:\n" + _infoTagFileModel + "\n"
                  + " Found:\n" + _existingTagFileModel);
        }
        // This is reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "65523626cd62aea3c85faddb40638b95", "83b117f53dee4ae17f08dec85beec6be");
    // The null-context check runs after the RoomOpenHelper is built but before the factory is
    // used.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper _helper = _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tag","TagFileModel");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Tag`");
      _db.execSQL("DELETE FROM `TagFileModel`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even if a delete throws. VACUUM cannot run inside a transaction, so it comes
      // after endTransaction. It is skipped while a transaction is still open.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file first, so the following
      // VACUUM can reclaim the space of the deleted rows.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes that RoomDatabaseDao_Impl reports it needs.
    _typeConvertersMap.put(RoomDatabaseDao.class, RoomDatabaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomDatabaseDao roomDatabaseDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from both creating one.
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
