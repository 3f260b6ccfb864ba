// Stand-in for the XiangYun ad SDK's scene-ad module service interface.
package com.xiang.yun.common.base.services;

public interface IModuleSceneAdService {
    String getSdkVersionName();
}
