package app.ui.main.mylist;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.almefen.editor.readfile.FileVoice;

import java.util.List;

public class MyListViewModel extends BaseViewModel {

    /**
     * In the code here it is filled only by LoadFilesTask.
     */
    public MutableLiveData<List<FileVoice>> files;

    public MyListViewModel() {
        files = new MutableLiveData<>();
    }
}
