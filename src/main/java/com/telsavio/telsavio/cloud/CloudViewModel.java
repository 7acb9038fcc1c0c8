package com.telsavio.telsavio.cloud;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.telsavio.telsavio.task.UpdateListener;

import com.telsavio.telsavio.ad.bean.AdConfig;

public class CloudViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> completed = new MutableLiveData<>();

    public CloudViewModel(Application application) {
        super(application);
        // Field initializers run before this constructor body, so updateTask is already set here
        // even though it is declared below. The same updateTask reference is added here and
        // removed in onCleared.
        CloudConfigManager.getInstance().addListener(updateTask);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        CloudConfigManager.getInstance().removeListener(updateTask);
    }

    public MutableLiveData<Boolean> getCompleted() { return completed; }

    private UpdateListener<AdConfig> updateTask = new UpdateListener<AdConfig>() {
        @Override
        public void onUpdate(AdConfig... params) {
            // The params are ignored. Any run marks completed as TRUE.
            getCompleted().setValue(Boolean.TRUE);
        }
    };

}
