/*
 * Dagger creates one per component through the @Inject constructor and hands the repository
 * manager to BaseModel; the class declares no requests of its own.
 */
package com.renmeria.smartassistant.mvp.model;

import com.renmeria.smartassistant.mvp.contract.AddSceneContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * The scene editor's requests go through SceneBiz, so this model holds none.
 */
@ActivityScope
public class AddSceneModel extends BaseModel implements AddSceneContract.Model {

    @Inject
    public AddSceneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
