package com.melsarix.qsc.login;

/**
 * 登录事件
 */
public class LoginEvent {
}
