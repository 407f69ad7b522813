package com.cylerex.skradio

import android.app.Application
import android.content.Context
import database.DatabaseHelper

/**
 * The application: keeps itself and the one database helper for the classes that have no context.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both are set here. Reading either one before onCreate throws
        // UninitializedPropertyAccessException, because they are lateinit.
        instance = this
        // One helper serves the whole process.
        database = DatabaseHelper(this)
    }

    companion object {
        private lateinit var instance: MyApplication
        private lateinit var database: DatabaseHelper

        @JvmStatic
        fun getInstance(): MyApplication = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        @JvmStatic
        fun getDatabase(): DatabaseHelper = database
    }
}
