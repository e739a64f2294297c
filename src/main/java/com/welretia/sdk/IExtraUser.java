/*
 * Five argument-less extension hooks for a user plugin; none returns anything.
 */
package com.welretia.sdk;

/**
 * Description: 用户组件扩展接口
 */
public interface IExtraUser {

    void extMethodOne();
    void extMethodTwo();
    void extMethodThree();
    void extMethodFour();
    void extMethodFive();
}
