// Stand-in for the XiangYun ad SDK's scene-ad module service implementation.
package com.xiang.yun.common.base.services;

public class SceneAdService implements IModuleSceneAdService {
    public static final String SDK_VERSION_NAME = "stub-1.0";

    @Override
    public String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }
}
