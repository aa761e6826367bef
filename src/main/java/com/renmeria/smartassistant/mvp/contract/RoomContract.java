/*
 * Model is empty; DeviceModel implements it alongside DeviceContract.Model, so one instance serves
 * both the tab and its dialogs.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * The room dialogs (add, edit, delete) ask their screen to reload its rooms after a change.
 */
public interface RoomContract {
    interface View extends IView {
        void refreshRoom();
    }

    interface Model extends IModel {

    }
}
