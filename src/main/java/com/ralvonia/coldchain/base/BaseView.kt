/*
 * Declares an empty marker interface with no members, for view types to implement.
 */
package com.ralvonia.coldchain.base

interface BaseView
