/*
 * Runs on a worker thread, loads every saved voice file and posts a copy of the list to the view
 * model's files LiveData, where VoiceListObserver renders it.
 */
package app.ui.main.mylist;

import com.almefen.editor.readfile.FileExternalVoice;
import com.almefen.editor.readfile.FileVoice;

import java.util.ArrayList;
import java.util.List;

public class LoadFilesTask implements Runnable {

    public final MyListViewModel viewModel;

    public LoadFilesTask(final MyListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        List<FileVoice> list = FileExternalVoice.Companion.loadAllFile();
        viewModel.files.postValue(new ArrayList<>(list));
    }
}
