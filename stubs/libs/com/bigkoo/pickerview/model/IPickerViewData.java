// A small stand-in for Android-PickerView (IPickerViewData), written for this project: the text an item shows in a wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
