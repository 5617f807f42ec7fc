/*
 * Joins Events and Hooks into one contract for incoming actions and completion callbacks.
 */
package com.sky.sport.interfaces.notification

interface ActionManager: Events, Hooks
