package com.almefen.editor.room;

import android.content.Context;

import b.s.j_2;

import java.util.ArrayList;

public abstract class RoomDatabaseUtils extends j_2{
	public static RoomDatabaseUtils instace;
	public static final j_2.b_2 rooCallback;

	static
	{
		rooCallback = new j_2.b_2(){
			public void onCreate(b.u.a.b_2 db){
		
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
				j_2.a_2 al = new j_2.a_2(ctx, RoomDatabaseUtils.class, "alldoc.db");
				al.i = false;
				al.j = true;
				// The callback is added to al.d, and the list is created first if it is null.
				j_2.b_2 callback = rooCallback;
				if(al.d == null){
					al.d = new ArrayList<>();
				}
				al.d.add(callback);
				instace = (RoomDatabaseUtils)al.a();
			}
			localInstance = instace;
		}
		return localInstance;
	}

	public abstract RoomDatabaseDao roomDatabaseDao();
}
