/*
 * Only a View is declared, so ConvertRoomModule binds no Model.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IView;
import com.renmeria.smartassistant.di.module.entity.AreaBean;

import java.util.List;

/**
 * The room picker shows the rooms its presenter loads.
 */
public interface ConvertRoomContract {
    interface View extends IView {
        void showRoom(List<AreaBean> roomList);
    }
}
