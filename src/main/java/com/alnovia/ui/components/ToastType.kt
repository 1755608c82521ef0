/*
 * The four toast kinds; ToastState has a suspending show method for each one.
 */
package com.alnovia.ui.components

enum class ToastType { Success, Error, Info, Warning }
