/*
 * Empty interface: it declares no members, so implementing it only tags a type.
 */
package com.valrabex.YueDanBa.bean.common;

public interface ActivityLaunchSchemeType {
}
