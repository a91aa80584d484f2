package com.ralneno.immofacile_tablet.database.pdf;

/**
 * The database of documents to sign: file PdfDatabase.db, version 4 (definition PdfDatabasePdfDatabase_Database).
 */
public final class PdfDatabase {
}
