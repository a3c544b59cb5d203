/*
 * Defines the Room database and builds it once per process: create locks on the class, builds the
 * instance from the application context on the first call, and returns that same instance
 * afterwards.
 */
package com.almefen.editor.room;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabaseUtils extends RoomDatabase{
	public static RoomDatabaseUtils instance;
	public static final RoomDatabase.Callback roomCallback;

	static
	{
		roomCallback = new RoomDatabase.Callback(){
			public void onCreate(SupportSQLiteDatabase db){
		
				// Only the default behaviour runs; no rows are added when the database is first
				// created.
				super.onCreate(db);
			}
		};
	}

	public static RoomDatabaseUtils create(Context context){	
		RoomDatabaseUtils localInstance;
		synchronized(RoomDatabaseUtils.class){
			if(instance == null){
				Context ctx = context.getApplicationContext();
				// A schema change drops and recreates the tables instead of migrating them.
				instance = androidx.room.Room.databaseBuilder(ctx, RoomDatabaseUtils.class, "alldoc.db")
						.fallbackToDestructiveMigration()
						.addCallback(roomCallback)
						.build();
			}
			localInstance = instance;
		}
		return localInstance;
	}

	public abstract RoomDatabaseDao roomDatabaseDao();
}
