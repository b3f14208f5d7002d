/* Schema of the trading diary database (Firebird 3, dialect 3).
   Load into a fresh database:  isql-fb -q -i scripte/tisdb.sql
   (the CREATE DATABASE line below is replaced by .ci/run and the README's command). */

SET SQL DIALECT 3;

/* ---------------------------------------------------------------- version and system options */

CREATE TABLE VERSION (
    VERSION_MAIN_NUMBER  INTEGER NOT NULL,
    VERSION_SUB1_NUMBER  INTEGER NOT NULL,
    VERSION_SUB2_NUMBER  INTEGER NOT NULL,
    VERSION_SUB3_NUMBER  INTEGER NOT NULL,
    VERSION_TIMESTAMP    TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE SYSOPT (
    SYSOPT_SPR               CHAR(2) DEFAULT 'de',
    SYSOPT_MEMOS_ON_STARTUP  SMALLINT DEFAULT 0,
    SYSOPT_WAER              CHAR(4) DEFAULT 'EUR'
);

INSERT INTO VERSION (VERSION_MAIN_NUMBER, VERSION_SUB1_NUMBER, VERSION_SUB2_NUMBER, VERSION_SUB3_NUMBER)
    VALUES (8, 0, 1, 4);
INSERT INTO SYSOPT (SYSOPT_SPR, SYSOPT_MEMOS_ON_STARTUP, SYSOPT_WAER) VALUES ('de', 0, 'EUR');

COMMIT;

/* ==================================================================== master data, tools and plans */

/* ==================================================================== BOOKING: transactions, positions, trades, statistics */

