package com.netflix.nfgsdk.internal.cloudsave.db.d

import android.content.Context
import androidx.room.RoomDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.PassphraseStore
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Configures database encryption using SQLCipher.
 */
internal class DatabaseEncryption(
    context: Context
) {
    /**
     * Supplies both the key check and the passphrase used to open the encrypted cloud-save
     * database.
     */
    private val keyHolder = PassphraseStore(context)

    /**
     * Checks if an encryption key exists.
     */
    fun hasKey(): Boolean = keyHolder.hasPassphrase()

    /**
     * Applies encryption to the database using SQLCipher.
     * Uses the passphrase provided by the key holder.
     *
     * @param roomBuilder The RoomDatabase builder to configure
     * @return The builder with encryption configured
     */
    fun applyEncryption(roomBuilder: RoomDatabase.Builder<CloudSaveDatabase>): RoomDatabase.Builder<CloudSaveDatabase> {
        // SQLCipher's getBytes turns the key holder's character passphrase into the byte form
        // SupportFactory takes.
        val passphrase: ByteArray = SQLiteDatabase.getBytes(keyHolder.getPassphrase())
        val factory = SupportFactory(passphrase)
        // Room then opens every connection through this SQLCipher factory, so the database is only
        // readable with this passphrase.
        return roomBuilder.openHelperFactory(factory)
    }

    companion object
}
