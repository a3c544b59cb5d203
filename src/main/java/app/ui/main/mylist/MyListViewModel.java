package app.ui.main.mylist;

import b.n.p;

import app.ui.base.BaseViewModel;

import com.almefen.editor.readfile.FileVoice;

import java.util.List;

public class MyListViewModel extends BaseViewModel {

    /**
     * In the code here it is filled only by LoadFilesTask.
     */
    public p<List<FileVoice>> files;

    public MyListViewModel() {
        files = new p<>();
    }
}
