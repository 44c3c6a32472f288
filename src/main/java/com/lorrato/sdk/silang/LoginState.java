/*
 * Login lifecycle steps in order. SiLangSDK compares ordinals, so the declaration order must stay
 * as it is.
 */
package com.lorrato.sdk.silang;

enum LoginState {
    StateDefault, 
    StateIniting, 
    StateInited, 
    StateLogin, 
    StateLogined;
}
