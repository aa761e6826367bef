/*
 * An empty MVPArms model for the scene-control screen; its @Inject constructor lets Dagger build
 * it from the app's IRepositoryManager, and it adds nothing beyond BaseModel.
 */
package com.renmeria.smartassistant.mvp.model;

import com.renmeria.smartassistant.mvp.contract.AddSceneCtrlContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class AddSceneCtrlModel extends BaseModel implements AddSceneCtrlContract.Model {

    @Inject
    public AddSceneCtrlModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
