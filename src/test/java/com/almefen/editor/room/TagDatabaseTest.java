/*
 * Uses the app's Room singleton from Room.getRoom(), not the androidx class of the same name. Rows
 * are inserted through roomDatabaseDao on AppThreads.executor and read back through Rx Single
 * queries subscribed on the io scheduler. A Tag gets a generated id, and a TagFileModel links a
 * tag id to a file id. When a file has no link, isTag fails with EmptyResultSetException instead
 * of emitting.
 */
package com.almefen.editor.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;

import d.a.a.c.AppThreads;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.schedulers.Schedulers;

/** The tags database that MyApp opens: rows go in and come back, and a missing row is an error. */
@RunWith(RobolectricTestRunner.class)
public class TagDatabaseTest {

    /** Runs on the app's background executor and waits: Room refuses the main thread. */
    private static void onWorker(Runnable write) throws Exception {
        // FutureTask wraps the runnable with a null result, so get() both waits for the insert and
        // rethrows anything it threw. The 5 s limit fails the test instead of hanging it.
        FutureTask<Void> task = new FutureTask<>(write, null);
        AppThreads.executor.execute(task);
        task.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void tagAndTagFileModelRoundTrip() throws Exception {
        Room room = Room.getRoom();
        onWorker(() -> room.roomDatabaseDao.insert(new Tag[]{new Tag("work")}));
        Tag tag = room.isTag("work").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("work", tag.getTag());
        // The Tag was built from its name alone, so a positive id shows the database assigned one
        // on insert.
        assertTrue(tag.getId() > 0);
        assertEquals("work", room.querryTagId(tag.getId()).subscribeOn(Schedulers.io()).blockingGet().getTag());

        onWorker(() -> room.roomDatabaseDao.insert(new TagFileModel[]{new TagFileModel(tag.getId(), 42L)}));
        // isTag is overloaded: the String form finds a tag by name, and the long form finds the
        // link stored for a file id.
        TagFileModel link = room.isTag(42L).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(tag.getId(), link.getIdTag());
        assertEquals(Long.valueOf(42L), link.getIdFile());
    }

    @Test
    public void isTagOnMissingFileFailsWithEmptyResultSet() {
        // test() subscribes a TestObserver, and awaitDone blocks until the io thread delivers the
        // error or 5 s pass.
        Room.getRoom().isTag(7L).subscribeOn(Schedulers.io()).test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError(EmptyResultSetException.class);
    }
}
