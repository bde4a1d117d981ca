/*
 * Empty marker type that declares no methods; every other interface here extends it.
 */
package com.norvetra.charger.inter;

public interface IBaseView {
}
