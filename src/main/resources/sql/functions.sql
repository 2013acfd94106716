-- lastampkasa: the 37 functions the code calls, plus their helpers (load after schema.sql)

-- back-office documents: proformas to turn into receipts, posted daily turnover, stock movements (lager: 1 in, -1 out, 0 none)
CREATE TABLE dokumenta (
  dokumenta_id serial PRIMARY KEY, vrstadokumenta_id int, broj text, datum date, objekti_id int, partneri_id int NOT NULL DEFAULT 0,
  knjizen int NOT NULL DEFAULT 0, lager int NOT NULL DEFAULT 0, kasa_dok_id int NOT NULL DEFAULT 0, opis text);
CREATE TABLE dokumenta_tran (
  dokumenta_tran_id serial PRIMARY KEY, dokumenta_id int NOT NULL, artikli_id int, tarife_id int, kolicina numeric NOT NULL DEFAULT 0,
  cena numeric NOT NULL DEFAULT 0, popust numeric NOT NULL DEFAULT 0);

-- codes and small helpers
CREATE FUNCTION sifra_string_to_numeric(text) RETURNS numeric LANGUAGE sql IMMUTABLE AS
$$ SELECT coalesce(nullif(regexp_replace(coalesce($1, ''), '[^0-9]', '', 'g'), '')::numeric, 0) $$;
CREATE FUNCTION natural_sort_order(text, int) RETURNS text LANGUAGE sql IMMUTABLE AS $$
  SELECT coalesce(string_agg(CASE WHEN m[1] ~ '^[0-9]' THEN lpad(m[1], greatest($2, length(m[1])), '0') ELSE m[1] END, '' ORDER BY n), '')
  FROM regexp_matches(coalesce($1, ''), '([0-9]+|[^0-9]+)', 'g') WITH ORDINALITY x(m, n) $$;
CREATE FUNCTION vrati_barkod_artikla(int) RETURNS text LANGUAGE sql STABLE AS
$$ SELECT coalesce((SELECT barkod_id FROM barkod WHERE artikli_id = $1 ORDER BY barkod_id LIMIT 1), '') $$;
-- close-out date d against a chosen day p (NULL or 1990-01-01 = the receipts not closed yet); given the receipt date and
-- selling place, day p not closed yet there also takes its receipts not closed yet (the X report of the open day); once
-- day p is closed, it is its closed receipts only (the Z report)
CREATE FUNCTION dnizv_ok(d date, p date, datum date DEFAULT NULL, pm int DEFAULT NULL) RETURNS boolean LANGUAGE sql STABLE AS
$$ SELECT CASE WHEN p IS NULL OR p = DATE '1990-01-01' THEN d IS NULL ELSE d = p OR d IS NULL AND datum = p
   AND NOT EXISTS (SELECT 1 FROM kasa_dok WHERE prodajna_mesta_id = pm AND datum_dnizv = p) END $$;

-- one row per receipt with everything the review grids show (o_*) and the filter columns (f_*)
CREATE VIEW v_kasa_dok AS
SELECT k.kasa_dok_id o_kasa_dok_id, sifra_string_to_numeric(k.broj)::int o_broj, k.datum o_datum, k.datum + k.vreme o_vreme,
  coalesce(t.vr, 0) o_vrednost, u.upl o_iznos_uplata, u.upl o_uplate, k.gotovina o_gotovina, k.iznoscek o_iznoscek,
  k.iznoskartica o_iznoskartica, k.iznoskupac o_iznoskupac, k.kusur o_kusur, k.vaucher o_vaucher, k.mobilni o_mobilni,
  k.ostalo_placanje o_ostalo_placanje, u.upl - k.kusur o_ukupno_naplata, k.iznos_avansa o_iznos_avansa, coalesce(t.pop, 0) o_iznos_popust,
  u.upl - k.kusur + k.iznos_avansa - coalesce(t.vr, 0) o_razlika_uplata, (u.upl - k.kusur + k.iznos_avansa <> coalesce(t.vr, 0))::int o_razlika,
  coalesce(k.zakljucen, 0) o_zakljucen, coalesce(k.fiskal, 0) o_fiskal, (k.partneri_id <> 0)::int o_firma, coalesce(k.smena, 0) o_smena,
  k.stampan_fiskalni o_stampan_fiskalni, (SELECT count(*) FROM kasa_dok c WHERE c.ref_kasa_dok_id = k.kasa_dok_id)::int o_ponovo_fiskalni,
  CASE WHEN k.partneri_id = 0 THEN '' ELSE coalesce(p.partneri_sifra, '') END o_sifra_partnera, coalesce(p.kratak_naziv, '') o_naziv_partnera,
  coalesce(p.mesto, '') o_mesto_partnera, coalesce(r.naziv, '') o_naziv_referenta, coalesce(pm.opis, '') o_opis,
  k.broj_dok_poreska o_broj_dok_poreska, k.dat_dok_poreska o_dat_dok_poreska, coalesce(tr.sifra, 0) o_sifra_tipa_racuna,
  coalesce(tr.naziv, '') o_naziv_tipa_racuna, coalesce(tt.sifra, 0) o_sifra_tipa_transakcije, coalesce(tt.naziv, '') o_naziv_tipa_transakcije,
  k.tip_racuna_mp_id o_tip_racuna, 'Plaćanje'::text o_prikazi_placanje, 'Refundacija'::text o_refundacija, coalesce(k.ref_avans_id, 0) o_ref_avans_id,
  k.prodajna_mesta_id f_pm, k.objekti_id f_obj, pc.subjekti_id f_sub, k.partneri_id f_partner, k.kasir_id f_kasir,
  k.datum_dnizv f_dnizv, k.vreme_dnizv f_vdnizv, coalesce(k.dokumenta_id, 0) f_dok
FROM kasa_dok k
CROSS JOIN LATERAL (SELECT k.gotovina + k.iznoscek + k.iznoskartica + k.iznoskupac + k.vaucher + k.mobilni + k.ostalo_placanje) u(upl)
LEFT JOIN (SELECT kasa_dok_id, sum(vrednost_stavka) vr, sum(vrednost_popust + vrednost_popust_dokumenta) pop FROM kasa_tran GROUP BY 1) t
  ON t.kasa_dok_id = k.kasa_dok_id
LEFT JOIN partneri p ON p.partneri_id = k.partneri_id LEFT JOIN referenti r ON r.referenti_id = k.referenti_id
LEFT JOIN prodajna_mesta pm ON pm.prodajna_mesta_id = k.prodajna_mesta_id
LEFT JOIN tip_racuna_mp tr ON tr.tip_racuna_mp_id = k.tip_racuna_mp_id LEFT JOIN tip_transakcije_mp tt ON tt.tip_transakcije_mp_id = k.tip_transakcije_mp_id
LEFT JOIN objekti o ON o.objekti_id = k.objekti_id LEFT JOIN profitni_centri pc ON pc.profitni_centri_id = o.profitni_centri_id;

-- receipt lines with their receipt, article and VAT rate
CREATE VIEW v_kasa_stavke AS
SELECT v.*, x.kolicina, x.cena, x.cena_stavka, x.vrednost, x.vrednost_stavka, x.vrednost_popust + x.vrednost_popust_dokumenta popust_iznos,
  a.artikli_id, a.sifra, a.naziv, a.jedinicamere1, coalesce(x.tarife_id, a.tarife_id) tarife_id, coalesce(r.tarifestopa, 0) tarifestopa,
  coalesce(r.oznaka_fiskalizacija, '') oznaka_fis
FROM v_kasa_dok v JOIN kasa_tran x ON x.kasa_dok_id = v.o_kasa_dok_id JOIN artikli a ON a.artikli_id = x.artikli_id
LEFT JOIN tarife r ON r.tarife_id = coalesce(x.tarife_id, a.tarife_id);

-- selling: receipt lists
CREATE FUNCTION mpkasa_kasa_dok_grid(int, int, date) RETURNS SETOF v_kasa_dok LANGUAGE sql STABLE AS
$$ SELECT * FROM v_kasa_dok WHERE f_pm = $1 AND o_smena = $2 AND o_datum = $3 ORDER BY o_kasa_dok_id $$;
CREATE FUNCTION pregled_racuni_popust_fis(int, int, boolean, int, boolean, date, date) RETURNS SETOF v_kasa_dok LANGUAGE sql STABLE AS
$$ SELECT * FROM v_kasa_dok WHERE f_sub = $1 AND (NOT coalesce($3, false) OR f_pm = $2) AND (NOT coalesce($5, false) OR o_smena = $4)
   AND o_datum BETWEEN $6 AND $7 ORDER BY o_kasa_dok_id DESC $$;
CREATE FUNCTION pregled_racuni_kupci(int, int, boolean, int, boolean, date, date) RETURNS SETOF v_kasa_dok LANGUAGE sql STABLE AS
$$ SELECT * FROM pregled_racuni_popust_fis($1, $2, $3, $4, $5, $6, $7) WHERE f_partner <> 0 $$;
CREATE FUNCTION pregled_racuni_avans(int) RETURNS SETOF v_kasa_dok LANGUAGE sql STABLE AS
$$ SELECT * FROM v_kasa_dok WHERE f_obj = $1 AND o_sifra_tipa_racuna = 4 ORDER BY o_kasa_dok_id DESC $$;
CREATE FUNCTION pregled_racuni_dnizv(int, date) RETURNS SETOF v_kasa_dok LANGUAGE sql STABLE AS
$$ SELECT * FROM v_kasa_dok WHERE f_pm = $1 AND dnizv_ok(f_dnizv, $2) ORDER BY o_kasa_dok_id $$;
CREATE FUNCTION pregled_racuna_kupac(int, int, date, date) RETURNS TABLE(kasa_dok_id int, broj int, datum date, vreme timestamp,
  gotovina numeric, iznoscek numeric, iznoskartica numeric, iznoskupac numeric, iznosuplate numeric, zakljucen int, fiskal int, smena int,
  opis text, naziv_referenta text, vrednost numeric, tip_racuna int) LANGUAGE sql STABLE AS
$$ SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, o_gotovina, o_iznoscek, o_iznoskartica, o_iznoskupac, o_iznos_uplata, o_zakljucen, o_fiskal,
   o_smena, o_opis, o_naziv_referenta, o_vrednost, o_tip_racuna FROM v_kasa_dok
   WHERE f_sub = $1 AND f_partner = $2 AND o_datum BETWEEN $3 AND $4 ORDER BY o_kasa_dok_id DESC $$;
CREATE FUNCTION prikazi_placanje(int) RETURNS TABLE(o_kasa_dok_id int, o_popust_dokument numeric, o_popust_dokument_iznos numeric,
  o_gotovina numeric, o_kusur numeric, o_iznos_cek numeric, o_cek text, o_iznos_kartica numeric, o_kartica text, o_iznos_kupac numeric,
  o_partneri_id int, o_vaucher numeric, o_mobilni numeric, o_ostalo_placanje numeric, o_tip_racuna_mp_id int, o_tip_transakcije_mp_id int,
  o_partneri_sifra text, o_partneri_naziv text, o_partneri_mesto text, o_partneri_pib text, o_sifra int, o_naziv text, o_sifra_transakcije int,
  o_naziv_transakcije text, o_identifikacija_kupca int, o_broj_identifikacije text, o_opciono_polje_kupca int, o_broj_opcionog_polja text,
  o_ref_dat_dok_poreska text, o_ref_broj_dok_poreska text, o_ref_kasa_dok_id int, o_broj_dok_poreska text, o_dat_dok_poreska text,
  o_prikaz_ident_kupca text, o_prikaz_opciono_polje text, o_vrednost_racuna numeric, o_iznos_avansa numeric) LANGUAGE sql STABLE AS
$$ SELECT k.kasa_dok_id, coalesce(k.popust_dokument, 0), v.o_iznos_popust, k.gotovina, k.kusur, k.iznoscek, k.cek, k.iznoskartica, k.kartica,
   k.iznoskupac, k.partneri_id, k.vaucher, k.mobilni, k.ostalo_placanje, k.tip_racuna_mp_id, k.tip_transakcije_mp_id, coalesce(p.partneri_sifra, ''),
   coalesce(p.kratak_naziv, ''), coalesce(p.mesto, ''), coalesce(p.pib, ''), v.o_sifra_tipa_racuna, v.o_naziv_tipa_racuna, v.o_sifra_tipa_transakcije,
   v.o_naziv_tipa_transakcije, coalesce(k.identifikacija_kupca, 0), k.broj_identifikacije, coalesce(k.opciono_polje_kupca, 0), k.broj_opcionog_polja,
   k.ref_dat_dok_poreska, k.ref_broj_dok_poreska, coalesce(k.ref_kasa_dok_id, 0), k.broj_dok_poreska, k.dat_dok_poreska,
   coalesce(k.identifikacija_kupca, 0) || ':' || coalesce(k.broj_identifikacije, ''), coalesce(k.opciono_polje_kupca, 0) || ':' || coalesce(k.broj_opcionog_polja, ''),
   v.o_vrednost, k.iznos_avansa
   FROM kasa_dok k JOIN v_kasa_dok v ON v.o_kasa_dok_id = k.kasa_dok_id LEFT JOIN partneri p ON p.partneri_id = k.partneri_id
   WHERE k.kasa_dok_id = $1 $$;

-- selling: turnover per buyer and per article (sales = invoice types 0 normal and 4 advance; articles: type 0)
CREATE FUNCTION promet_kupaca_kasa_mp(int, date, date) RETURNS TABLE(o_partneri_id int, o_partneri_sifra text, o_kratak_naziv text, o_mesto text,
  o_pib text, o_gotovina numeric, o_iznoscek numeric, o_iznoskartica numeric, o_iznoskupac numeric, o_iznosracuna numeric, o_procpopust numeric,
  o_popust numeric, o_kusur numeric) LANGUAGE sql STABLE AS
$$ SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, p.pib, sum(v.o_gotovina), sum(v.o_iznoscek), sum(v.o_iznoskartica),
   sum(v.o_iznoskupac), sum(v.o_vrednost), coalesce(round(sum(v.o_iznos_popust) * 100 / nullif(sum(v.o_vrednost + v.o_iznos_popust), 0), 2), 0),
   sum(v.o_iznos_popust), sum(v.o_kusur)
   FROM v_kasa_dok v JOIN partneri p ON p.partneri_id = v.f_partner
   WHERE v.f_sub = $1 AND v.f_partner <> 0 AND v.o_datum BETWEEN $2 AND $3 AND v.o_sifra_tipa_racuna IN (0, 4)
   GROUP BY p.partneri_id ORDER BY p.kratak_naziv $$;
CREATE FUNCTION prodaja_kupac_artikli_kasa_mp_fis(int, int, date, date) RETURNS TABLE(o_artikli_id int, o_artikli_sifra text, o_artikli_naziv text,
  o_jedmer text, o_kolicina numeric, o_neto_vrednost numeric, o_neto_cena numeric, o_bruto_vrednost numeric, o_bruto_cena numeric,
  o_popust numeric, o_procpopust numeric) LANGUAGE sql STABLE AS
$$ SELECT artikli_id, sifra, naziv, jedinicamere1, sum(kolicina), sum(vrednost_stavka), coalesce(round(sum(vrednost_stavka) / nullif(sum(kolicina), 0), 2), 0),
   round(sum(vrednost), 2), coalesce(round(sum(vrednost) / nullif(sum(kolicina), 0), 2), 0), round(sum(vrednost), 2) - sum(vrednost_stavka),
   coalesce(round((sum(vrednost) - sum(vrednost_stavka)) * 100 / nullif(sum(vrednost), 0), 2), 0)
   FROM v_kasa_stavke WHERE f_sub = $1 AND f_partner = $2 AND o_datum BETWEEN $3 AND $4 AND o_sifra_tipa_racuna = 0
   GROUP BY artikli_id, sifra, naziv, jedinicamere1 ORDER BY naziv $$;
CREATE FUNCTION pregled_artikli_cene_fis(int, int, boolean, int, boolean, text, date, date) RETURNS TABLE(artikli_id int, sifra text, naziv text,
  jedinicamere1 text, kolicina numeric, cena_stavka numeric, vrednost_stavka numeric, tarifestopa numeric) LANGUAGE sql STABLE AS
$$ SELECT s.artikli_id, s.sifra, s.naziv, s.jedinicamere1, sum(s.kolicina), s.cena_stavka, sum(s.vrednost_stavka), s.tarifestopa FROM v_kasa_stavke s
   WHERE s.f_sub = $1 AND (NOT coalesce($3, false) OR s.f_pm = $2) AND (NOT coalesce($5, false) OR s.o_smena = $4) AND s.o_datum BETWEEN $7 AND $8
   AND s.o_sifra_tipa_racuna = 0 AND (coalesce($6, '') = '' OR upper(s.sifra) LIKE upper($6) || '%' OR upper(s.naziv) LIKE '%' || upper($6) || '%')
   GROUP BY s.artikli_id, s.sifra, s.naziv, s.jedinicamere1, s.cena_stavka, s.tarifestopa ORDER BY s.naziv, s.cena_stavka $$;
CREATE FUNCTION pregled_artikli_suma_fis(int, int, boolean, int, boolean, date, date) RETURNS TABLE(artikli_id int, sifra text, naziv text,
  jedinicamere1 text, kolicina numeric, cena_stavka numeric, vrednost_stavka numeric, tarifestopa numeric) LANGUAGE sql STABLE AS
$$ SELECT c.artikli_id, c.sifra, c.naziv, c.jedinicamere1, sum(c.kolicina), coalesce(round(sum(c.vrednost_stavka) / nullif(sum(c.kolicina), 0), 2), 0),
   sum(c.vrednost_stavka), c.tarifestopa FROM pregled_artikli_cene_fis($1, $2, $3, $4, $5, NULL, $6, $7) c
   GROUP BY c.artikli_id, c.sifra, c.naziv, c.jedinicamere1, c.tarifestopa ORDER BY c.naziv $$;

-- stock of an object up to a date (NULL = all): documents moving stock plus sales not yet posted
CREATE FUNCTION lager_stanje(int, date) RETURNS TABLE(artikli_id int, stanje numeric) LANGUAGE sql STABLE AS
$$ SELECT x.artikli_id, sum(x.k) FROM (
     SELECT t.artikli_id, d.lager * t.kolicina k FROM dokumenta d JOIN dokumenta_tran t ON t.dokumenta_id = d.dokumenta_id
     WHERE d.objekti_id = $1 AND d.lager <> 0 AND ($2 IS NULL OR d.datum <= $2)
     UNION ALL
     SELECT s.artikli_id, -s.kolicina FROM v_kasa_stavke s
     WHERE s.f_obj = $1 AND s.f_dok = 0 AND s.o_sifra_tipa_racuna IN (0, 4) AND ($2 IS NULL OR s.o_datum <= $2)) x
   GROUP BY x.artikli_id $$;
CREATE FUNCTION lager_mpkasa_fis(int, int) RETURNS TABLE(artikli_id int, sifra text, naziv text, jedmer text, stanje numeric, cena numeric,
  vrednost numeric, bar_kod text, stopa numeric) LANGUAGE sql STABLE AS
$$ SELECT a.artikli_id, a.sifra, a.naziv, a.jedinicamere1, coalesce(s.stanje, 0), coalesce(c.mp_cena, 0), round(coalesce(s.stanje, 0) * coalesce(c.mp_cena, 0), 2),
   vrati_barkod_artikla(a.artikli_id), coalesce(r.tarifestopa, 0)
   FROM artikli a LEFT JOIN lager_stanje($1, NULL) s ON s.artikli_id = a.artikli_id
   LEFT JOIN cenovnik_opsti c ON c.objekti_id = $1 AND c.artikli_id = a.artikli_id LEFT JOIN tarife r ON r.tarife_id = a.tarife_id
   WHERE CASE WHEN $2 = 1 THEN coalesce(s.stanje, 0) <> 0 ELSE s.artikli_id IS NOT NULL OR c.cenovnik_id IS NOT NULL END $$;
CREATE FUNCTION lager_mpkasa_prodms_fis(int, int) RETURNS TABLE(artikli_id int, sifra text, naziv text, jedmer text, stanje numeric, cena numeric,
  vrednost numeric, bar_kod text, stopa numeric) LANGUAGE sql STABLE AS
$$ SELECT * FROM lager_mpkasa_fis((SELECT l.objekti_id FROM prodajna_mesta p JOIN lokacije l ON l.lokacije_id = p.lokacije_id
   WHERE p.prodajna_mesta_id = $1), $2) $$;

-- selling: discounts, copies, refunds, proformas
CREATE FUNCTION obracunaj_popust_cene(int) RETURNS void LANGUAGE sql AS $$
  UPDATE kasa_tran t SET vrednost = x.kolicina * x.cena, vrednost_popust = x.pv, vrednost_popust_dokumenta = x.pd, cena_stavka = x.cs,
    vrednost_stavka = CASE WHEN x.pv + x.pd <> 0 THEN round(x.kolicina * x.cs, 2) ELSE x.v0 END
  FROM (SELECT b.*, CASE WHEN pv + pd <> 0 AND kolicina <> 0 THEN round((v0 - pv - pd) / kolicina, 2) ELSE cena END cs
    FROM (SELECT a.*, round((v0 - pv) * pdok / 100, 2) pd
      FROM (SELECT kt.kasa_tran_id, kt.kolicina, kt.cena, round(kt.kolicina * kt.cena, 2) v0, round(round(kt.kolicina * kt.cena, 2) * kt.popust / 100, 2) pv,
        coalesce(k.popust_dokument, 0) pdok FROM kasa_tran kt JOIN kasa_dok k ON k.kasa_dok_id = kt.kasa_dok_id WHERE kt.kasa_dok_id = $1) a) b) x
  WHERE t.kasa_tran_id = x.kasa_tran_id;
  UPDATE kasa_tran t SET osnovica = t.vrednost_stavka / (1 + r.tarifestopa / 100), pdv = t.vrednost_stavka - t.vrednost_stavka / (1 + r.tarifestopa / 100)
  FROM artikli a, tarife r WHERE a.artikli_id = t.artikli_id AND r.tarife_id = coalesce(t.tarife_id, a.tarife_id) AND t.kasa_dok_id = $1 $$;

-- new receipt from receipt p_id: invoice type / transaction type by sifra (NULL = as the original), z = 1 same or -1 negated amounts
CREATE FUNCTION kasa_kopiraj(p_id int, p_tr int, p_tt int, z int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE k kasa_dok; n int := nextval('kasa_dok_kasa_dok_id_seq');
BEGIN
  SELECT * INTO k FROM kasa_dok WHERE kasa_dok_id = p_id;
  IF NOT FOUND THEN RETURN 0; END IF;
  INSERT INTO kasa_dok SELECT (jsonb_populate_record(k, jsonb_build_object('kasa_dok_id', n,
    'broj', (SELECT (coalesce(max(sifra_string_to_numeric(broj)), 0) + 1)::text FROM kasa_dok WHERE objekti_id = k.objekti_id),
    'datum', current_date, 'vreme', localtime(0),
    'tip_racuna_mp_id', coalesce((SELECT min(tip_racuna_mp_id) FROM tip_racuna_mp WHERE sifra = p_tr), k.tip_racuna_mp_id),
    'tip_transakcije_mp_id', coalesce((SELECT min(tip_transakcije_mp_id) FROM tip_transakcije_mp WHERE sifra = p_tt), k.tip_transakcije_mp_id),
    'gotovina', z * (k.gotovina - CASE WHEN z < 0 THEN k.kusur ELSE 0 END), 'kusur', CASE WHEN z < 0 THEN 0 ELSE k.kusur END,
    'iznoscek', z * k.iznoscek, 'iznoskartica', z * k.iznoskartica, 'iznoskupac', z * k.iznoskupac, 'vaucher', z * k.vaucher,
    'mobilni', z * k.mobilni, 'ostalo_placanje', z * k.ostalo_placanje, 'iznos_avansa', z * k.iznos_avansa, 'iznos_avansa_pdv', z * k.iznos_avansa_pdv,
    'ref_kasa_dok_id', p_id, 'ref_broj_dok_poreska', k.broj_dok_poreska, 'ref_dat_dok_poreska', k.dat_dok_poreska, 'ref_avans_id', 0,
    'fiskal', 0, 'zakljucen', 0, 'dokumenta_id', 0, 'stampan_fiskalni', NULL, 'broj_dok_poreska', NULL, 'dat_dok_poreska', NULL,
    'esir_vreme', NULL, 'datum_dnizv', NULL, 'vreme_dnizv', NULL, 'transaction_type', NULL, 'transaction_number', NULL,
    'transaction_amount', NULL, 'transaction_time', NULL, 'company_name', NULL, 'display_message', NULL, 'cardholder_name', NULL))).*;
  INSERT INTO kasa_tran (kasa_dok_id, artikli_id, tarife_id, kolicina, cena, popust, vrednost, vrednost_popust, vrednost_popust_dokumenta,
    vrednost_stavka, cena_stavka, osnovica, pdv)
  SELECT n, artikli_id, tarife_id, z * kolicina, cena, popust, z * vrednost, z * vrednost_popust, z * vrednost_popust_dokumenta,
    z * vrednost_stavka, cena_stavka, z * osnovica, z * pdv FROM kasa_tran WHERE kasa_dok_id = p_id ORDER BY kasa_tran_id;
  INSERT INTO kasa_dok_opis (kasa_dok_id, partneri_id, nacin_placanja) SELECT n, partneri_id, nacin_placanja FROM kasa_dok_opis WHERE kasa_dok_id = p_id LIMIT 1;
  INSERT INTO kasa_dok_avans (kasa_dok_id, naziv, vrednost) SELECT n, naziv, z * vrednost FROM kasa_dok_avans WHERE kasa_dok_id = p_id ORDER BY kasa_dok_avans_id;
  RETURN n;
END $$;
CREATE FUNCTION kopija_racuna_fiskalizacija(int) RETURNS TABLE(out_kasa_dok_id int) LANGUAGE sql AS $$ SELECT kasa_kopiraj($1, 2, NULL, 1) $$;
CREATE FUNCTION refundacija_fiskalnog_racuna(int) RETURNS TABLE(out_kasa_dok_id int) LANGUAGE sql AS $$ SELECT kasa_kopiraj($1, NULL, 1, -1) $$;
CREATE FUNCTION storno_racun(int, int) RETURNS void LANGUAGE sql AS
$$ SELECT kasa_kopiraj($1, CASE WHEN $2 = 1 THEN NULL ELSE 2 END, CASE WHEN $2 = 1 THEN 1 END, CASE WHEN $2 = 1 THEN -1 ELSE 1 END) $$;

CREATE FUNCTION predracun_mpracun(int, int, int) RETURNS TABLE(o_dokumenta_id int, o_vrstadokumenta_id int, o_broj text, o_datum date,
  o_knjizen int, o_partneri_sifra text, o_kratak_naziv text, o_vrednost numeric, o_naziv_objekta text) LANGUAGE sql STABLE AS
$$ SELECT d.dokumenta_id, d.vrstadokumenta_id, d.broj, d.datum, d.knjizen, coalesce(p.partneri_sifra, ''), coalesce(p.kratak_naziv, ''),
   coalesce((SELECT sum(round(t.kolicina * t.cena * (1 - t.popust / 100), 2)) FROM dokumenta_tran t WHERE t.dokumenta_id = d.dokumenta_id), 0), o.naziv
   FROM dokumenta d JOIN objekti o ON o.objekti_id = d.objekti_id JOIN profitni_centri pc ON pc.profitni_centri_id = o.profitni_centri_id
   LEFT JOIN partneri p ON p.partneri_id = d.partneri_id
   WHERE pc.subjekti_id = $1 AND (coalesce($2, 0) = 0 OR d.objekti_id = $2) AND d.vrstadokumenta_id = $3 AND d.kasa_dok_id = 0 $$;
CREATE FUNCTION predracun_mpracun_fiskalni_fis(int, date, int, int, int, int, text, int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE n int;
BEGIN
  INSERT INTO kasa_dok (broj, datum, vreme, prodajna_mesta_id, objekti_id, smena, referenti_id, kasir_id, partneri_id, tip_racuna_mp_id, tip_transakcije_mp_id)
  SELECT $7, $2, localtime(0), $4, $3, $5, $6, $8, d.partneri_id, (SELECT min(tip_racuna_mp_id) FROM tip_racuna_mp WHERE sifra = 0),
    (SELECT min(tip_transakcije_mp_id) FROM tip_transakcije_mp WHERE sifra = 0) FROM dokumenta d WHERE d.dokumenta_id = $1
  RETURNING kasa_dok_id INTO n;
  IF n IS NULL THEN RETURN 0; END IF;
  INSERT INTO kasa_tran (kasa_dok_id, artikli_id, tarife_id, kolicina, cena, popust)
  SELECT n, t.artikli_id, coalesce(t.tarife_id, a.tarife_id), t.kolicina, t.cena, t.popust
  FROM dokumenta_tran t JOIN artikli a ON a.artikli_id = t.artikli_id WHERE t.dokumenta_id = $1 ORDER BY t.dokumenta_tran_id;
  PERFORM obracunaj_popust_cene(n);
  UPDATE dokumenta SET kasa_dok_id = n WHERE dokumenta_id = $1;
  RETURN n;
END $$;

-- close-out: reports (day = receipts closed on it; while none are, those of that date not closed yet; NULL or 1990-01-01 = not closed yet; period = receipt date)
CREATE FUNCTION mpkasa_presek_stanja_smene(int, date) RETURNS TABLE(o_smena int, o_naziv_kasira text, o_sifra_tipa_racuna int,
  o_naziv_tipa_racuna text, o_sifra_tipa_transakcije int, o_naziv_tipa_transakcije text, o_gotovina numeric, o_iznoscek numeric,
  o_iznoskartica numeric, o_iznoskupac numeric, o_vaucher numeric, o_mobilni numeric, o_ostalo_placanje numeric, o_kusur numeric,
  o_vrednost numeric, o_ukupno numeric) LANGUAGE sql STABLE AS
$$ SELECT v.o_smena, coalesce(c.naziv, ''), v.o_sifra_tipa_racuna, v.o_naziv_tipa_racuna, v.o_sifra_tipa_transakcije, v.o_naziv_tipa_transakcije,
   sum(v.o_gotovina - v.o_kusur), sum(v.o_iznoscek), sum(v.o_iznoskartica), sum(v.o_iznoskupac), sum(v.o_vaucher), sum(v.o_mobilni),
   sum(v.o_ostalo_placanje), sum(v.o_kusur), sum(v.o_vrednost), sum(v.o_ukupno_naplata)
   FROM v_kasa_dok v LEFT JOIN kasir c ON c.kasir_id = v.f_kasir WHERE v.f_pm = $1 AND dnizv_ok(v.f_dnizv, $2, v.o_datum, v.f_pm)
   GROUP BY 1, 2, 3, 4, 5, 6 ORDER BY 1, 2, 3, 5 $$;
CREATE TYPE mpkasa_sume_t AS (o_gotovina numeric, o_iznoscek numeric, o_iznoskartica numeric, o_iznoskupac numeric, o_vaucher numeric,
  o_mobilni numeric, o_ostalo_placanje numeric, o_kusur numeric, o_vrednost numeric, o_ukupno numeric);
CREATE FUNCTION mpkasa_sume(p_pm int, p_od date, p_do date, p_dn date, p_podn boolean) RETURNS SETOF mpkasa_sume_t LANGUAGE sql STABLE AS
$$ SELECT coalesce(sum(o_gotovina - o_kusur), 0), coalesce(sum(o_iznoscek), 0), coalesce(sum(o_iznoskartica), 0), coalesce(sum(o_iznoskupac), 0),
   coalesce(sum(o_vaucher), 0), coalesce(sum(o_mobilni), 0), coalesce(sum(o_ostalo_placanje), 0), coalesce(sum(o_kusur), 0),
   coalesce(sum(o_vrednost), 0), coalesce(sum(o_ukupno_naplata), 0) FROM v_kasa_dok
   WHERE f_pm = p_pm AND o_sifra_tipa_racuna IN (0, 4) AND CASE WHEN p_podn THEN dnizv_ok(f_dnizv, p_dn, o_datum, f_pm) ELSE o_datum BETWEEN p_od AND p_do END $$;
CREATE FUNCTION mpkasa_dnevni_izvestaj(int, date) RETURNS SETOF mpkasa_sume_t LANGUAGE sql STABLE AS $$ SELECT * FROM mpkasa_sume($1, NULL, NULL, $2, true) $$;
CREATE FUNCTION mpkasa_periodicni_izvestaj(int, date, date) RETURNS SETOF mpkasa_sume_t LANGUAGE sql STABLE AS
$$ SELECT * FROM mpkasa_sume($1, $2, $3, NULL, false) $$;
-- VAT recapitulation of normal receipts (invoice type 0), base and VAT from the line values by rate
CREATE TYPE mpkasa_pdv_t AS (o_pdv_stopa numeric, o_oznaka_fis text, o_osnovica numeric, o_pdv numeric);
CREATE FUNCTION mpkasa_pdv(p_pm int, p_od date, p_do date, p_dn date, p_podn boolean) RETURNS SETOF mpkasa_pdv_t LANGUAGE sql STABLE AS
$$ SELECT tarifestopa, oznaka_fis, round(sum(vrednost_stavka) / (1 + tarifestopa / 100), 2),
   sum(vrednost_stavka) - round(sum(vrednost_stavka) / (1 + tarifestopa / 100), 2) FROM v_kasa_stavke
   WHERE f_pm = p_pm AND o_sifra_tipa_racuna = 0 AND CASE WHEN p_podn THEN dnizv_ok(f_dnizv, p_dn, o_datum, f_pm) ELSE o_datum BETWEEN p_od AND p_do END
   GROUP BY tarifestopa, oznaka_fis ORDER BY 2, 1 $$;
CREATE FUNCTION mpkasa_presek_stanja_pdv(int, date) RETURNS SETOF mpkasa_pdv_t LANGUAGE sql STABLE AS $$ SELECT * FROM mpkasa_pdv($1, NULL, NULL, $2, true) $$;
CREATE FUNCTION mpkasa_periodicni_izvestaj_pdv(int, date, date) RETURNS SETOF mpkasa_pdv_t LANGUAGE sql STABLE AS
$$ SELECT * FROM mpkasa_pdv($1, $2, $3, NULL, false) $$;
CREATE FUNCTION ais_dnevni_promet_csv(int, date) RETURNS TABLE(ceo_red text) LANGUAGE sql STABLE AS
$$ SELECT concat_ws(';', max(p.sifra_pm), to_char($2, 'dd.mm.yyyy'), s.sifra, replace(s.naziv, ';', ','), sum(s.kolicina),
   coalesce(round(sum(s.vrednost_stavka) / nullif(sum(s.kolicina), 0), 2), 0), sum(s.vrednost_stavka), s.tarifestopa)
   FROM v_kasa_stavke s LEFT JOIN prodajna_mesta p ON p.prodajna_mesta_id = s.f_pm
   WHERE s.f_pm = $1 AND dnizv_ok(s.f_dnizv, $2) AND s.o_sifra_tipa_racuna = 0
   GROUP BY s.sifra, s.naziv, s.tarifestopa ORDER BY lpad(s.sifra, 13) $$;

-- close-out: post receipts (types 0 and 4, not yet posted) as one daily-turnover document that takes the goods out of stock;
-- the receipts get its dokumenta_id, firm payments go to the buyers' ledger, the total to the KEPU book
CREATE FUNCTION mpkasa_proknjizi(p_datum date, p_vd int, p_ids int[]) RETURNS int LANGUAGE plpgsql AS $$
DECLARE n int; o int := (SELECT min(objekti_id) FROM kasa_dok WHERE kasa_dok_id = ANY(p_ids));
BEGIN
  IF o IS NULL THEN RETURN 0; END IF;
  INSERT INTO dokumenta (vrstadokumenta_id, broj, datum, objekti_id, knjizen, lager, opis)
  VALUES (p_vd, (SELECT (coalesce(max(sifra_string_to_numeric(broj)), 0) + 1)::text FROM dokumenta WHERE vrstadokumenta_id = p_vd AND objekti_id = o),
    p_datum, o, 1, -1, 'Dnevni promet') RETURNING dokumenta_id INTO n;
  INSERT INTO dokumenta_tran (dokumenta_id, artikli_id, tarife_id, kolicina, cena)
  SELECT n, artikli_id, tarife_id, sum(kolicina), coalesce(round(sum(vrednost_stavka) / nullif(sum(kolicina), 0), 2), 0)
  FROM kasa_tran WHERE kasa_dok_id = ANY(p_ids) GROUP BY artikli_id, tarife_id;
  UPDATE kasa_dok SET dokumenta_id = n WHERE kasa_dok_id = ANY(p_ids);
  INSERT INTO evidencija_kd (partneri_id, duguje, potrazuje, oznaka_id) SELECT partneri_id, sum(iznoskupac), 0, 1 FROM kasa_dok
  WHERE kasa_dok_id = ANY(p_ids) AND partneri_id <> 0 GROUP BY partneri_id HAVING sum(iznoskupac) <> 0;
  INSERT INTO knjige_trgovacka (objekti_id, dokumenta_id, vrstadokumenta_id, datum, broj, opis, razduzenje)
  SELECT o, n, p_vd, p_datum, d.broj, d.opis, (SELECT coalesce(sum(vrednost_stavka), 0) FROM kasa_tran WHERE kasa_dok_id = ANY(p_ids))
  FROM dokumenta d WHERE d.dokumenta_id = n;
  RETURN n;
END $$;
CREATE FUNCTION mpkasa_dnevni_promet_fis(int, date, int, date, time) RETURNS int LANGUAGE sql AS
$$ SELECT mpkasa_proknjizi($2, $3, ARRAY(SELECT o_kasa_dok_id FROM v_kasa_dok WHERE f_pm = $1 AND f_dnizv = $4
   AND f_vdnizv - $5 BETWEEN interval '0' AND interval '59.999999 seconds' AND f_dok = 0 AND o_sifra_tipa_racuna IN (0, 4))) $$;
CREATE FUNCTION mpkasa_dnevni_promet_time_fis(int, date, int, date, time, date, time) RETURNS int LANGUAGE sql AS
$$ SELECT mpkasa_proknjizi($2, $3, ARRAY(SELECT o_kasa_dok_id FROM v_kasa_dok WHERE f_pm = $1
   AND coalesce(o_vreme, o_datum) BETWEEN $4 + $5 AND $6 + $7 AND f_dok = 0 AND o_sifra_tipa_racuna IN (0, 4))) $$;
-- fiscal printers' PLU table follows the articles (names, VAT rates; new articles get the next numbers)
CREATE FUNCTION update_artikli_plu() RETURNS void LANGUAGE sql AS $$
  DELETE FROM artikli_plu p WHERE NOT EXISTS (SELECT 1 FROM artikli a WHERE a.artikli_id = p.artikli_id);
  UPDATE artikli_plu p SET plunaziv = a.naziv, tarife_id = a.tarife_id FROM artikli a WHERE a.artikli_id = p.artikli_id;
  INSERT INTO artikli_plu (artikli_plu_id, artikli_id, plunaziv, tarife_id)
  SELECT coalesce((SELECT max(artikli_plu_id) FROM artikli_plu), 0) + row_number() OVER (ORDER BY a.artikli_id), a.artikli_id, a.naziv, a.tarife_id
  FROM artikli a WHERE NOT EXISTS (SELECT 1 FROM artikli_plu p WHERE p.artikli_id = a.artikli_id) $$;

-- prices and stock-take
CREATE FUNCTION cenovnik_prikazi_java(int, boolean, int, boolean, int) RETURNS TABLE(cenovnik_id int, objekti_id int, objekti_sifra int,
  objekti_naziv text, artikli_id int, artikli_sifra text, artikli_naziv text, artikli_jmer text, mp_cena numeric, datum timestamp, stopa numeric)
  LANGUAGE sql STABLE AS
$$ SELECT c.cenovnik_id, c.objekti_id, coalesce(o.objekti_sifra, 0), o.naziv, c.artikli_id, a.sifra, a.naziv, a.jedinicamere1, c.mp_cena, c.datum_cene,
   coalesce(r.tarifestopa, 0)
   FROM cenovnik_opsti c JOIN objekti o ON o.objekti_id = c.objekti_id JOIN artikli a ON a.artikli_id = c.artikli_id LEFT JOIN tarife r ON r.tarife_id = a.tarife_id
   WHERE (NOT coalesce($2, false) OR c.objekti_id = $1) AND (NOT coalesce($4, false) OR c.artikli_id = $3) AND (coalesce($5, 0) = 0 OR a.proizvodjaci_id = $5)
   ORDER BY o.objekti_sifra, lpad(a.sifra, 13) $$;
CREATE FUNCTION cena_cenovnik_popis(int, int) RETURNS TABLE(e_cena numeric) LANGUAGE sql STABLE AS
$$ SELECT coalesce((SELECT mp_cena FROM cenovnik_opsti WHERE artikli_id = $1 AND objekti_id = $2), 0) $$;
CREATE FUNCTION stanja_cene_popis(int, int, date) RETURNS TABLE(e_stanje numeric, e_cenazaliha numeric) LANGUAGE sql STABLE AS
$$ SELECT coalesce((SELECT stanje FROM lager_stanje($2, $3) WHERE artikli_id = $1), 0), (SELECT e_cena FROM cena_cenovnik_popis($1, $2)) $$;
CREATE FUNCTION uskladi_cene_sa_cenovnikom_popis(int) RETURNS void LANGUAGE sql AS $$
  UPDATE popis_tran_all t SET cena = c.mp_cena FROM popis_dok d, cenovnik_opsti c
  WHERE d.popis_dok_id = $1 AND t.popis_dok_id = d.popis_dok_id AND c.objekti_id = d.objekti_id AND c.artikli_id = t.artikli_id AND t.cena <> c.mp_cena;
  UPDATE popis_tran t SET cena = c.mp_cena FROM popis_dok d, cenovnik_opsti c
  WHERE d.popis_dok_id = $1 AND t.popis_dok_id = d.popis_dok_id AND c.objekti_id = d.objekti_id AND c.artikli_id = t.artikli_id AND t.cena <> c.mp_cena $$;

-- registers: copy a company / an object with their dependent rows
CREATE FUNCTION kopiraj_redove(p_t text, p_pk text, p_fk text, p_old int, p_new int) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
  EXECUTE format('INSERT INTO %1$I SELECT (jsonb_populate_record(x, jsonb_build_object(%2$L, nextval(pg_get_serial_sequence(%1$L, %2$L)), %3$L, $1))).*
    FROM %1$I x WHERE %3$I = $2 ORDER BY %2$I', p_t, p_pk, p_fk) USING p_new, p_old;
END $$;
CREATE FUNCTION kopiraj_subjekt(int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE n int := nextval('subjekti_subjekti_id_seq');
BEGIN
  INSERT INTO subjekti SELECT (jsonb_populate_record(s, jsonb_build_object('subjekti_id', n,
    'subjekti_sifra', (SELECT coalesce(max(subjekti_sifra), 0) + 1 FROM subjekti)))).* FROM subjekti s WHERE s.subjekti_id = $1;
  IF NOT FOUND THEN RETURN 0; END IF;
  PERFORM kopiraj_redove(t, t || '_id', 'subjekti_id', $1, n) FROM unnest(ARRAY['subjekti_kontakti', 'subjekti_tekuci']) t;
  RETURN n;
END $$;
CREATE FUNCTION kopiraj_objekt(int, int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE n int := nextval('objekti_objekti_id_seq');
BEGIN
  INSERT INTO objekti SELECT (jsonb_populate_record(o, jsonb_build_object('objekti_id', n, 'profitni_centri_id', $1,
    'objekti_sifra', (SELECT coalesce(max(objekti_sifra), 0) + 1 FROM objekti)))).* FROM objekti o WHERE o.objekti_id = $2;
  IF NOT FOUND THEN RETURN 0; END IF;
  PERFORM kopiraj_redove(t, CASE t WHEN 'cenovnik_opsti' THEN 'cenovnik_id' ELSE t || '_id' END, 'objekti_id', $2, n)
  FROM unnest(ARRAY['objekti_konta', 'objekti_konta_gp', 'objekti_partneri', 'objekti_trmesta', 'cenovnik_opsti']) t;
  RETURN n;
END $$;
