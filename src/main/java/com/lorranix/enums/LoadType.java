/*
 * Two loading modes as constants: an initial load and a refresh.
 */
package com.lorranix.enums;

public enum LoadType {
  LOAD, REFRESH
}
