package app.ui.main.mylist;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.almefen.editor.readfile.FileVoice;

import java.util.List;

public class MyListViewModel extends BaseViewModel {

    /**
     * Filled by LoadFilesTask, and by the search's result (MainActivityMVVM.onActivityResult).
     */
    public MutableLiveData<List<FileVoice>> files;

    public MyListViewModel() {
        files = new MutableLiveData<>();
    }
}
