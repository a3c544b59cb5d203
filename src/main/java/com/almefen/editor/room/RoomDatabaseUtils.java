package com.almefen.editor.room;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabaseUtils extends RoomDatabase{
	public static RoomDatabaseUtils instace;
	public static final RoomDatabase.Callback rooCallback;

	static
	{
		rooCallback = new RoomDatabase.Callback(){
			public void onCreate(SupportSQLiteDatabase db){
		
				super.onCreate(db);
			}
		};
	}

	/**
	 * Builds the database once under a class lock. Later calls return the same instance and ignore
	 * their context. The application context is used so the instance does not hold on to the
	 * caller's context.
	 */
	public static RoomDatabaseUtils create(Context context){	
		RoomDatabaseUtils localInstance;
		synchronized(RoomDatabaseUtils.class){
			if(instace == null){
				Context ctx = context.getApplicationContext();
				// A schema change drops and recreates the tables instead of migrating them.
				instace = androidx.room.Room.databaseBuilder(ctx, RoomDatabaseUtils.class, "alldoc.db")
						.fallbackToDestructiveMigration()
						.addCallback(rooCallback)
						.build();
			}
			localInstance = instace;
		}
		return localInstance;
	}

	public abstract RoomDatabaseDao roomDatabaseDao();
}
