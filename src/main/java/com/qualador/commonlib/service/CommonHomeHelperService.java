package com.qualador.commonlib.service;

import com.qualador.commonlib.model.CommonModelData;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 类名: 入口辅助方法 <p>
 */

public interface CommonHomeHelperService extends IProvider {

    /**
     * 处理页面数据
     * @param commonModelData
     */
    void handleModelData(CommonModelData commonModelData);
}
