// Stand-in for the device SDK's tab content getter contract.
package com.tuya.smart.api.tab;

public interface ITabGetter {
}
