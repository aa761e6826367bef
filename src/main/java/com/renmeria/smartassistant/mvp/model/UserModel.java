/*
 * Gives the user screens a model that reuses every request of LoginModel unchanged; it adds no
 * members, so UserContract.Model is met by what LoginModel already provides.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.smartassistant.mvp.contract.UserContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Inject;

/**
 * The Me tab's model: the version check of {@link LoginModel}.
 */
@ActivityScope
public class UserModel extends LoginModel implements UserContract.Model {

    /**
     * Dagger builds it with the same three dependencies LoginModel needs and passes them straight
     * through.
     */
    @Inject
    public UserModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager, gson, application);
    }
}
