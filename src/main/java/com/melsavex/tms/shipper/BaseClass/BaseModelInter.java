/*
 * Empty marker interface that BasePresenter requires of its model type.
 */
package com.melsavex.tms.shipper.BaseClass;

public interface BaseModelInter {
}
