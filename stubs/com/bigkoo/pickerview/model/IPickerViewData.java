/*
 * Stand-in for the pickerview library (not served): an item that a picker wheel shows by the text it gives.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
