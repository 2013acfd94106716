#!/usr/bin/env bash
# Creates the superuser role admin (password admin) if missing, (re)creates database $1 (default lastampkasa) owned by it
# and loads schema.sql, then functions.sql if present, then grants the group role referenti its rights. Run as root with PostgreSQL started.
set -euo pipefail
db=${1:-lastampkasa}
dir=$(cd "$(dirname "$0")" && pwd)
pg() { runuser -u postgres -- "$@"; }
pg psql -v ON_ERROR_STOP=1 -q -c "DO \$\$BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'admin') THEN CREATE ROLE admin SUPERUSER LOGIN PASSWORD 'admin'; END IF; END\$\$"
pg dropdb --if-exists "$db"
pg createdb -O admin -E UTF8 -T template0 "$db"
for f in schema.sql functions.sql; do
  if [ -f "$dir/$f" ]; then pg psql -v ON_ERROR_STOP=1 -q -d "$db" < "$dir/$f"; fi
done
# the group role referenti holds the rights on the tables; the users that the Referenti screen makes are its members
pg psql -v ON_ERROR_STOP=1 -q -d "$db" <<'SQL'
DO $$BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'referenti') THEN CREATE ROLE referenti NOLOGIN; END IF; END$$;
GRANT SELECT, INSERT, UPDATE, DELETE ON ALL TABLES IN SCHEMA public TO referenti;
GRANT USAGE, SELECT, UPDATE ON ALL SEQUENCES IN SCHEMA public TO referenti;
ALTER DEFAULT PRIVILEGES FOR ROLE admin, postgres IN SCHEMA public GRANT SELECT, INSERT, UPDATE, DELETE ON TABLES TO referenti;
ALTER DEFAULT PRIVILEGES FOR ROLE admin, postgres IN SCHEMA public GRANT USAGE, SELECT, UPDATE ON SEQUENCES TO referenti;
SQL
mkdir -p /tmp/lastampkasa/fiskal/in /tmp/lastampkasa/fiskal/out /tmp/lastampkasa/pos /tmp/lastampkasa/prepis
chmod -R a+rwX /tmp/lastampkasa
