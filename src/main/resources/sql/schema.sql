-- lastampkasa: PostgreSQL tables, sequences, trigger and seed data (load before functions.sql)

-- sales
CREATE TABLE kasa_dok (
  kasa_dok_id serial PRIMARY KEY, broj text, datum date, vreme time, prodajna_mesta_id int, objekti_id int,
  smena int DEFAULT 1, referenti_id int, kasir_id int, partneri_id int NOT NULL DEFAULT 0, dokumenta_id int DEFAULT 0,
  tip_racuna_mp_id int DEFAULT 1, tip_transakcije_mp_id int DEFAULT 1,
  gotovina numeric(15,2) NOT NULL DEFAULT 0, iznoscek numeric(15,2) NOT NULL DEFAULT 0, cek text, iznoskartica numeric(15,2) NOT NULL DEFAULT 0,
  kartica text, iznoskupac numeric(15,2) NOT NULL DEFAULT 0, kusur numeric(15,2) NOT NULL DEFAULT 0, vaucher numeric(15,2) NOT NULL DEFAULT 0,
  mobilni numeric(15,2) NOT NULL DEFAULT 0, ostalo_placanje numeric(15,2) NOT NULL DEFAULT 0, popust_dokument numeric NOT NULL DEFAULT 0,
  iznos_avansa numeric(15,2) NOT NULL DEFAULT 0, iznos_avansa_pdv numeric(15,2) NOT NULL DEFAULT 0, ref_avans_id int DEFAULT 0,
  ref_kasa_dok_id int DEFAULT 0, ref_broj_dok_poreska text, ref_dat_dok_poreska text, fiskal int DEFAULT 0, zakljucen int DEFAULT 0,
  stampan_fiskalni timestamp, broj_dok_poreska text, dat_dok_poreska text, esir_vreme text, identifikacija_kupca int DEFAULT 0,
  broj_identifikacije text, opciono_polje_kupca int DEFAULT 0, broj_opcionog_polja text, transaction_type text,
  transaction_number text, transaction_amount bigint, transaction_time text, company_name text, display_message text,
  cardholder_name text, datum_dnizv date, vreme_dnizv time);
CREATE INDEX kasa_dok_pm_idx ON kasa_dok (prodajna_mesta_id, datum, smena);
CREATE INDEX kasa_dok_dnizv_idx ON kasa_dok (datum_dnizv, vreme_dnizv);
CREATE TABLE kasa_tran (
  kasa_tran_id serial PRIMARY KEY, kasa_dok_id int NOT NULL, artikli_id int, tarife_id int, kolicina numeric NOT NULL DEFAULT 0,
  cena numeric(15,2) NOT NULL DEFAULT 0, popust numeric NOT NULL DEFAULT 0, vrednost numeric(15,2) NOT NULL DEFAULT 0,
  vrednost_popust numeric(15,2) NOT NULL DEFAULT 0, vrednost_popust_dokumenta numeric(15,2) NOT NULL DEFAULT 0,
  vrednost_stavka numeric(15,2) NOT NULL DEFAULT 0, cena_stavka numeric(15,2) NOT NULL DEFAULT 0, osnovica numeric NOT NULL DEFAULT 0,
  pdv numeric NOT NULL DEFAULT 0);
CREATE INDEX kasa_tran_dok_idx ON kasa_tran (kasa_dok_id);
CREATE TABLE kasa_dok_opis (
  kasa_dok_opis_id serial PRIMARY KEY, kasa_dok_id int, partneri_id int DEFAULT 0, nacin_placanja int DEFAULT 0,
  vrednost_url text, vrednost_journal text, broj_fiskal text, opis text, valuta int, broj_racuna text, datum_fiskalni date,
  ime_prezime text, jmbg_kupac text, tip_racuna int);
CREATE TABLE kasa_dok_avans (kasa_dok_avans_id serial PRIMARY KEY, kasa_dok_id int, naziv text NOT NULL DEFAULT '', vrednost numeric(15,2) NOT NULL DEFAULT 0);
CREATE TABLE kasir (kasir_id serial PRIMARY KEY, prodajna_mesta_id int, naziv text);
CREATE TABLE tip_racuna_mp (tip_racuna_mp_id int PRIMARY KEY, sifra int, naziv text, redosled int DEFAULT 0);
CREATE TABLE tip_transakcije_mp (tip_transakcije_mp_id serial PRIMARY KEY, sifra int, naziv text, redosled int DEFAULT 0);
CREATE TABLE identifikacija_kupca (identifikacija_kupca_id int PRIMARY KEY, opis text NOT NULL DEFAULT '');
CREATE TABLE opciono_polje_kupca (opciono_polje_kupca_id int PRIMARY KEY, opis text NOT NULL DEFAULT '');
CREATE TABLE opsti_podaci (opsti_podaci_id int PRIMARY KEY, verzija text, serijski_broj text, proizvodjac text, racun_stampa text);
CREATE TABLE artikli_plu (artikli_plu_id int PRIMARY KEY, artikli_id int, plunaziv text, tarife_id int);
CREATE TABLE evidencija_kd (evidencija_kd_id serial PRIMARY KEY, partneri_id int, duguje numeric(15,2) NOT NULL DEFAULT 0, potrazuje numeric(15,2) NOT NULL DEFAULT 0, oznaka_id int DEFAULT 1);

-- prices and stock
CREATE TABLE cenovnik_opsti (
  cenovnik_id serial PRIMARY KEY, objekti_id int, artikli_id int, mp_cena numeric(15,2) NOT NULL DEFAULT 0, vp_cena numeric DEFAULT 0,
  cenadobavljaca numeric DEFAULT 0, cenakostanja numeric DEFAULT 0, datum_cene timestamp DEFAULT localtimestamp(0),
  UNIQUE (objekti_id, artikli_id));
CREATE TABLE popis_dok (popis_dok_id serial PRIMARY KEY, broj text, datum date, objekti_id int, opis text, datum_svedi date, zakljucen int DEFAULT 0);
CREATE TABLE popis_tran_all (
  popis_tran_all_id serial PRIMARY KEY, popis_dok_id int, artikli_id int, kolicina numeric NOT NULL DEFAULT 0,
  cena numeric NOT NULL DEFAULT 0, regal text, zaliha numeric NOT NULL DEFAULT 0, vreme timestamp DEFAULT localtimestamp(0),
  korisnik text, tarife_id int);
CREATE TABLE popis_tran (
  popis_tran_id serial PRIMARY KEY, popis_dok_id int, artikli_id int, kolicina numeric NOT NULL DEFAULT 0,
  stanje numeric NOT NULL DEFAULT 0, cena numeric NOT NULL DEFAULT 0, tarife_id int);

-- orders and books
CREATE TABLE mp_porudzbina_dok (mp_porudzbina_dok_id serial PRIMARY KEY, broj_porudzbine int, subjekti_id int, objekti_id int, datum date, status int DEFAULT 0, referenti_id int);
CREATE TABLE mp_porudzbina_tran (mp_porudzbina_tran_id serial PRIMARY KEY, mp_porudzbina_dok_id int, artikli_id int, kolicina numeric NOT NULL DEFAULT 0, opis_artikla text);
CREATE TABLE mp_porudzbina_opis (mp_porudzbina_opis_id serial PRIMARY KEY, mp_porudzbina_dok_id int, opis text);
CREATE TABLE vrsta_pk1 (vrsta_pk1_id int PRIMARY KEY, naziv text, kolonapk1 int DEFAULT 0, evidkd int DEFAULT 0, prodajno_mesto int DEFAULT 0);
CREATE TABLE knjige_trgovacka (
  trgovacka_id serial PRIMARY KEY, objekti_id int, dokumenta_id int NOT NULL DEFAULT 0, vrstadokumenta_id int, datum date, broj text, opis text,
  zaduzenje numeric(15,2) NOT NULL DEFAULT 0, razduzenje numeric(15,2) NOT NULL DEFAULT 0, datumziro date, uplata numeric(15,2) NOT NULL DEFAULT 0,
  usluge numeric(15,2) NOT NULL DEFAULT 0, vrsta_pk1_id int, nalog_pk1_id int NOT NULL DEFAULT 0);

-- articles
CREATE TABLE tarife (
  tarife_id int PRIMARY KEY, tarifenaziv text, tarifestopa numeric NOT NULL DEFAULT 0, oznaka_fiskalizacija text DEFAULT '',
  unicode_fiskal text, status_fiskal int DEFAULT 0, ind_stope int DEFAULT 1, tarifevrsta int DEFAULT 0, redosled int DEFAULT 0, oznaka_prihod text);
CREATE TABLE vrsta_robe (vrsta int PRIMARY KEY, opis text, konto_id text, dp int DEFAULT 0, indru int DEFAULT 0);
CREATE TABLE artikli_proizvodjaci (proizvodjaci_id int PRIMARY KEY, naziv text, mesto text);
CREATE TABLE artikli (
  artikli_id serial PRIMARY KEY, sifra varchar UNIQUE, naziv varchar, jedinicamere1 varchar, jedinicamere2 varchar, koefjmer1jmer2 numeric DEFAULT 1,
  tarife_id int, vrsta int DEFAULT 0, tezina numeric DEFAULT 0, transpak numeric DEFAULT 0, transpakopis varchar, komerpak numeric DEFAULT 0,
  komerpakopis varchar, paleta_sadrzi numeric DEFAULT 0, zapremina numeric DEFAULT 0, adresa varchar, proizvodjaci_id int DEFAULT 0,
  kataloskibroj varchar, akcizafiksno numeric DEFAULT 0, akcizaprocenat numeric DEFAULT 0, rabatkupcu numeric DEFAULT 0,
  valutakupcu numeric DEFAULT 0, vpmarza numeric DEFAULT 0, mpmarza numeric DEFAULT 0, statistika varchar, vpcena numeric DEFAULT 0,
  mpcena numeric DEFAULT 0, vrsta_dpu int DEFAULT 0, status_id int DEFAULT 0, madaknaz varchar, varijanta int DEFAULT 0);
CREATE TABLE barkod (barkod_id varchar PRIMARY KEY, artikli_id int);
CREATE INDEX barkod_artikli_idx ON barkod (artikli_id);

-- partners
CREATE TABLE partneri (
  partneri_id serial PRIMARY KEY, partneri_sifra varchar UNIQUE, kratak_naziv varchar, dugi_naziv varchar, adresa varchar, postanski_broj varchar,
  mesto varchar, pib varchar NOT NULL DEFAULT '', maticnibroj varchar, sifradelatnosti varchar, indikatorpdv int DEFAULT 0, vrsta int DEFAULT 0,
  jmbg varchar, opis varchar, devizno int DEFAULT 0, broj_gazdinstva varchar DEFAULT '', jbkjs varchar DEFAULT '', delatnost int DEFAULT 0,
  vlasnik varchar, pdvbroj varchar, indikatorobjekta int DEFAULT 0, kamata numeric DEFAULT 0, rabat numeric DEFAULT 0,
  valuta numeric DEFAULT 0, zabrana numeric DEFAULT 0, limituvaluti numeric DEFAULT 0, vrednost_limit numeric DEFAULT 0,
  pravci_otpreme_id int DEFAULT 0, grupepartnera_id int DEFAULT 0, limitmp int DEFAULT 0, zemlja varchar, broj_resenja varchar,
  regioni_id int DEFAULT 0);
CREATE TABLE partneri_tekuci (partneri_tekuci_id serial PRIMARY KEY, partneri_id int, tekuciracun varchar, vaznost int DEFAULT 0, nazivbanke varchar);
CREATE TABLE partneri_kontakti (partneri_kontakti_id serial PRIMARY KEY, partneri_id int, tip varchar, kontakt varchar);
CREATE TABLE partneri_ugovor (partneri_ugovor_id serial PRIMARY KEY, partneri_id int, ugovor text);
CREATE TABLE partneri_objekti (partneri_objekti_id serial PRIMARY KEY, partneri_id int, naziv varchar, adresa varchar, mesto varchar);

-- organisation
CREATE TABLE subjekti (
  subjekti_id serial PRIMARY KEY, subjekti_sifra int, kratak_naziv text NOT NULL DEFAULT '', dugi_naziv text, adresa text, postbroj text,
  mesto text, pib text, maticnibroj text, sifradelatnosti text, vlasnik text, logotip text, sifraobveznika text, brojresenja text,
  brojzapio text, pdvbroj text, sifra_veza text, tekuci_zarade text, regbr_zarade text, racun_za_subjekt text, banka_zarade text,
  elektronska_posta text, poreski_savetnik text, pibporeski_savetnik text, jmbgporeski_savetnik text, ovlasceno_lice text,
  opstina_pdv text, lidl_barkod text, email_naziv text, email_lozinka text, cocacolaid text, coca_cola_http text, token text,
  folder_slanje_cc text, url_poreska text, api_key_poreska text, jbkjs text, knjige int DEFAULT 0, pdv int DEFAULT 0,
  nacin_obracuna int DEFAULT 0, bruto_neto int DEFAULT 0, broj_zaposlenih int DEFAULT 0, razvrstano int DEFAULT 0,
  meseci_poslovanja int DEFAULT 0, vlasnistvo int DEFAULT 0, strana_lica int, strana_lica10 int, prosek_zaposlenih_mesec int,
  prosek_zaposlenih_ag_mesec int, prosek_zaposlenih_vol_mesec int, obicne_akcije int, prioritet_akcije int);
CREATE TABLE subjekti_kontakti (
  subjekti_kontakti_id serial PRIMARY KEY, subjekti_id int, tip text, kontakt text, kontaktosoba text, zvanje text, funkcija text,
  redosled int DEFAULT 0, na_fakturi int DEFAULT 0, preopis text);
CREATE TABLE subjekti_tekuci (subjekti_tekuci_id serial PRIMARY KEY, subjekti_id int, tekuciracun text, vaznost int DEFAULT 0, nazivbanke text);
CREATE TABLE profitni_centri (
  profitni_centri_id serial PRIMARY KEY, profitni_centri_sifra int, subjekti_id int, naziv text NOT NULL DEFAULT '', status text,
  adresa text, postbroj text, mesto text, telefon text, fax text, subjekti_kratak_naziv text, subjekti_dugi_naziv text);
CREATE TABLE objekti (
  objekti_id serial PRIMARY KEY, objekti_sifra int, profitni_centri_id int, naziv text NOT NULL DEFAULT '', adresa text,
  postbroj numeric, mesto text, licezakontakt text, vrsta int DEFAULT 0, imalokacije int DEFAULT 0, kategorije int DEFAULT 0,
  serije int DEFAULT 0, garancije int DEFAULT 0, sifrezarobu int DEFAULT 0, analitikarobe int DEFAULT 0, vrednostboda numeric DEFAULT 0,
  cenazaliha int DEFAULT 0, skadistepogon int DEFAULT 0, objekatrepro int DEFAULT 0, negativnezalihe int DEFAULT 0,
  dnevniprometutk int DEFAULT 0, kr1uknp int DEFAULT 0, specifikacijadp int DEFAULT 0, vrsta_cene int DEFAULT 0,
  kont_treb int DEFAULT 0, formira_cenovnik int DEFAULT 0, radi_po_cenovniku int DEFAULT 0, cenaprenos int DEFAULT 0,
  zaduziobjekat int DEFAULT 0, vrsta_cene_cenovnik int DEFAULT 0, objekat_cene int DEFAULT 0, cene_cenovnik int DEFAULT 0,
  trenutno_stanje_mp int DEFAULT 0, mp_restoran int DEFAULT 0, trebuje_plista int DEFAULT 0, roba_komision int DEFAULT 0,
  cena_racun int DEFAULT 0, fiskalni_uredjaji_id int DEFAULT 0, putanja_fiskalni text, porudzbina_mp int DEFAULT 0,
  ip_adresa text, iso_text text, porucivanje int DEFAULT 0, redosled int DEFAULT 0, por_zakljucaj_cene int DEFAULT 0,
  por_zakljucaj_rabat int DEFAULT 0, cocacolaid text, prenos_esir int DEFAULT 0);
CREATE TABLE objekti_konta (objekti_konta_id serial PRIMARY KEY, objekti_id int);
CREATE TABLE objekti_konta_gp (objekti_konta_gp_id serial PRIMARY KEY, objekti_id int);
CREATE TABLE objekti_partneri (objekti_partneri_id serial PRIMARY KEY, objekti_id int, partneri_id int);
CREATE TABLE objekti_trmesta (objekti_trmesta_id serial PRIMARY KEY, objekti_id int);
CREATE TABLE lokacije (lokacije_id serial PRIMARY KEY, objekti_id int, lokacije_sifra int, naziv text, odgovornolice text, domen text, stampac text, tcpip_adress text);
CREATE TABLE prodajna_mesta (
  prodajna_mesta_id serial PRIMARY KEY, sifra_pm text, opis text, lokacije_id int, cena int DEFAULT 0, popust int DEFAULT 0,
  fiskalni_uredjaji_id int DEFAULT 0, vage_barkod_id int DEFAULT 0, pos_stampaci_id int DEFAULT 0, putanja_fiskalni text DEFAULT '',
  putanja_pos text DEFAULT '', port_pos text DEFAULT '', stampac_pos text DEFAULT '', ibfm_kase text DEFAULT '',
  status_brisanja int DEFAULT 0, nacin_kolicina int DEFAULT 0, radi_van int DEFAULT 0, vrsta_esira int DEFAULT 0, vpfr_lpfr int DEFAULT 0,
  folder_out text DEFAULT '', folder_in text DEFAULT '', http_url_adresa text DEFAULT '', certificat text DEFAULT '',
  lozinka text DEFAULT '', pac_vrednost text DEFAULT '', velicina_fonta int DEFAULT 0, vrsta_qrcoda int DEFAULT 0,
  velicina_rolne int DEFAULT 0, line_spacing int DEFAULT 0, vrsta_fonta int DEFAULT 0, kodna_strana int DEFAULT 0,
  velicina_qrcoda int DEFAULT 0, lat_kod_str int DEFAULT 0, cir_kod_str int DEFAULT 0, byte_gs int DEFAULT 0, broj_com_porta int DEFAULT 0,
  http_url_lpfr text DEFAULT '', token text DEFAULT '', jid_lpfr text DEFAULT '', pin_lpfr text DEFAULT '', mesto_prodaje text DEFAULT '',
  adresa_prodaje text DEFAULT '', opstina_prodaje text DEFAULT '', http_pos_terminal text DEFAULT '');

-- users and rights
CREATE TABLE vrsta_referenta (vrsta_id serial PRIMARY KEY, naziv text);
CREATE TABLE grupe_posla (
  grupe_posla_id serial PRIMARY KEY, naziv_grupe text, zahtevana_sprema text, raspoloziva_sprema text, nadgrupa_id int DEFAULT 0,
  meni_grupa int DEFAULT 0, dokumenta_grupa int DEFAULT 0, cita int DEFAULT 0, pise int DEFAULT 0, brise int DEFAULT 0, rasknjizi int DEFAULT 0);
CREATE TABLE grupe_meni (grupe_meni_id serial PRIMARY KEY, grupe_posla_id int, meni_id int);
CREATE TABLE vrstadokumenta (vrstadokumenta_id int PRIMARY KEY, naziv text NOT NULL DEFAULT '', fiskalizacija int DEFAULT 0);
CREATE TABLE grupe_vd (
  grupe_vd_id serial PRIMARY KEY, grupe_posla_id int, vrstadokumenta_id int, cita int DEFAULT 0, pise int DEFAULT 0, brise int DEFAULT 0,
  rasknjizi int DEFAULT 0);
CREATE TABLE referenti (
  referenti_id serial PRIMARY KEY, naziv text UNIQUE, lozinka text, ime text, prezime text, vrsta_id int, grupe_posla_id int,
  adresa text, mesto text, jmbg text, brlk text, telefoni text, ovlascenje_rasknjizi text DEFAULT 'USR', ovlascenje_meni text DEFAULT 'USR',
  ovlascenje_subjekt text DEFAULT 'USR', tabela_meni text, tabela_meni_web text, prijava_pdv int DEFAULT 0, partner_zabrana int DEFAULT 0,
  odvaja_robu int DEFAULT 0, prima_robu int DEFAULT 0, salon int DEFAULT 0, cc_ime text, cc_prezime text);
CREATE TABLE referenti_objekti (referenti_objekti_id serial PRIMARY KEY, referenti_id int, objekti_id int);
CREATE TABLE referenti_prodajna_mesta (referenti_prodajna_mesta_id serial PRIMARY KEY, referenti_id int, prodajna_mesta_id int);
CREATE TABLE referenti_proizvodjaci (referenti_proizvodjaci_id serial PRIMARY KEY, referenti_id int, proizvodjaci_id int);
CREATE TABLE referenti_subjekti (referenti_subjekti_id serial PRIMARY KEY, referenti_id int, subjekti_id int);
CREATE TABLE referenti_vrstadokumenta (referenti_vrstadokumenta_id serial PRIMARY KEY, referenti_id int, vrstadokumenta_id int);

-- devices
CREATE TABLE fiskalni_uredjaji (
  fiskalni_uredjaji_id int PRIMARY KEY, naziv_uredjaja text, oznaka_visa int DEFAULT 0, oznaka_niza int DEFAULT 0,
  oznaka_oslobodjeno int DEFAULT 0, funkcija text);
CREATE TABLE pos_stampaci (
  pos_stampaci_id int PRIMARY KEY, naziv_stampaca text, byte_gs int DEFAULT 0, latinica_kodna_strana int DEFAULT 0,
  cirilica_kodna_strana int DEFAULT 0, cp855_1251 int DEFAULT 0, opis text, funkcija text, velicina_fonta int, vrsta_qrcoda int,
  velicina_rolne int, line_spacing int, velicina_qrcoda int, nacin_stampe int, vrsta_fonta int, broj_com_porta int);
CREATE TABLE vage_barkod (vage_barkod_id int PRIMARY KEY, naziv_vage text, maska_tezina text DEFAULT '', maska_komada text DEFAULT '');

-- parameters
CREATE TABLE nadzor_vrsta (nadzor_vrsta_id int PRIMARY KEY, nadzor_vrsta_opis text);
CREATE TABLE nadzor (nadzor_id serial PRIMARY KEY, nadzor_vrsta_id int, nadzor_skraceno text UNIQUE, nadzor_opis text, nadzor_vrednost text, nadzor_type text DEFAULT 'S');

-- menus
CREATE TABLE menijavaesir_admin (
  meni_id int PRIMARY KEY, naziv_meni text, opis_meni text, nivo_meni text, aktivan int DEFAULT 1, pod_meni int DEFAULT 0,
  meni_tabela text, meni_forma text, nadmeni_id int DEFAULT 0, pozicija int DEFAULT 0);
CREATE TABLE menijavaweb_admin (LIKE menijavaesir_admin INCLUDING ALL);

-- popis_tran keeps per-article totals of popis_tran_all
CREATE FUNCTION popis_tran_sync() RETURNS trigger LANGUAGE plpgsql AS $$
DECLARE d int; a int;
BEGIN
  FOR d, a IN SELECT x.popis_dok_id, x.artikli_id FROM (SELECT OLD.popis_dok_id, OLD.artikli_id WHERE TG_OP <> 'INSERT'
      UNION SELECT NEW.popis_dok_id, NEW.artikli_id WHERE TG_OP <> 'DELETE') x(popis_dok_id, artikli_id) LOOP
    DELETE FROM popis_tran WHERE popis_dok_id = d AND artikli_id = a;
    INSERT INTO popis_tran (popis_dok_id, artikli_id, kolicina, stanje, cena, tarife_id)
      SELECT d, a, sum(kolicina), max(zaliha), max(cena), max(tarife_id) FROM popis_tran_all
      WHERE popis_dok_id = d AND artikli_id = a HAVING count(*) > 0;
  END LOOP;
  RETURN NULL;
END $$;
CREATE TRIGGER popis_tran_all_sync AFTER INSERT OR UPDATE OR DELETE ON popis_tran_all FOR EACH ROW EXECUTE FUNCTION popis_tran_sync();

-- seed: code lists
INSERT INTO tip_racuna_mp VALUES (1, 0, 'Promet', 1), (2, 1, 'Predračun', 2), (3, 2, 'Kopija', 3), (4, 3, 'Obuka', 4), (5, 4, 'Avans', 5);
INSERT INTO tip_transakcije_mp VALUES (1, 0, 'Prodaja', 1), (2, 1, 'Refundacija', 2);
INSERT INTO identifikacija_kupca VALUES (10, 'PIB kupca'), (11, 'JMBG'), (12, 'PIB i JBKJS'), (16, 'Broj poljoprivrednog gazdinstva'),
  (20, 'Broj lične karte'), (21, 'Broj izbegličke legitimacije'), (23, 'Broj pasoša'), (30, 'Broj pasoša stranca'), (40, 'Strani PIB');
INSERT INTO opciono_polje_kupca VALUES (10, 'Broj mesta troška'), (20, 'Broj SNPDV'), (21, 'Broj LNPDV'), (30, 'Broj PPO-PDV'),
  (50, 'Broj javne nabavke'), (60, 'Broj statusa korisnika javnih sredstava');
INSERT INTO opsti_podaci VALUES (1, '1.0', 'ESIR-0001', 'Lokalni proizvođač', 'A4');
INSERT INTO tarife (tarife_id, tarifenaziv, tarifestopa, oznaka_fiskalizacija, unicode_fiskal, status_fiskal, ind_stope, redosled) VALUES
  (1, 'PDV oslobođeno 0%', 0.00, 'Г', 'G', 1, 3, 3), (2, 'PDV opšta stopa 20%', 20.00, 'Ђ', 'Đ', 1, 1, 1),
  (4, 'Nije u sistemu PDV', 0.00, 'А', 'A', 1, 3, 4), (5, 'PDV posebna stopa 10%', 10.00, 'Е', 'E', 1, 2, 2);
INSERT INTO vrsta_robe VALUES (0, 'Roba', '1320', 0, 0), (1, 'Proizvod', '1200', 0, 0), (2, 'Usluga', '6140', 1, 1),
  (3, 'Ambalaža', '1330', 0, 0), (4, 'Materijal', '1010', 0, 0), (5, 'Ostalo', '1320', 0, 0);
INSERT INTO artikli_proizvodjaci VALUES (1, 'Domaći proizvođač', 'Beograd');
INSERT INTO vrstadokumenta VALUES (1, 'Predračun', 1), (2, 'Dnevni promet maloprodaje', 0), (3, 'Kalkulacija maloprodaje', 0), (4, 'Otpremnica', 0);
INSERT INTO vrsta_pk1 VALUES (1, 'Zaduženje po kalkulaciji', 1, 0, 0), (2, 'Razduženje - dnevni promet', 2, 0, 1), (3, 'Uplata pazara', 3, 0, 1), (4, 'Usluge', 4, 0, 0);
INSERT INTO fiskalni_uredjaji VALUES (1, 'Flink', 1, 2, 3, 'flink'), (2, 'Intraster', 1, 2, 3, 'intraster'), (3, 'Galeb', 1, 2, 3, 'galeb'),
  (4, 'HCP', 1, 2, 3, 'hcp'), (5, 'HCP CSV', 1, 2, 3, 'hcpcsv'), (6, 'HCP XML', 1, 2, 3, 'hcpxml'), (7, 'Metalink', 1, 2, 3, 'metalink'),
  (8, 'Poslink', 1, 2, 3, 'poslink'), (9, 'Fiskalizacija (LPFR/VPFR)', 1, 2, 3, 'fiskalizacija');
INSERT INTO pos_stampaci VALUES (1, 'ESC/POS 80mm', 0, 18, 46, 1, 'Termalni štampač računa, serijski port', 'escpos', 10, 0, 0, 3, 250, 2, 0, 1);
INSERT INTO vage_barkod VALUES (1, 'Vaga', '27', '28');

-- seed: parameters
INSERT INTO nadzor_vrsta VALUES (1, 'Prodaja i fiskalizacija'), (2, 'Šifarnici'), (3, 'Popis i cenovnik'), (4, 'Prepis i veze'), (5, 'Period knjiženja');
INSERT INTO nadzor (nadzor_vrsta_id, nadzor_skraceno, nadzor_opis, nadzor_vrednost, nadzor_type) VALUES
  (1, 'FISK_POP', 'Štampa slipa popusta posle fiskalnog računa (1=da)', '0', 'I'),
  (1, 'FISK_FIR', 'Štampa slipa firme posle fiskalnog računa (1=da)', '0', 'I'),
  (1, 'FISK_PONV', 'Dozvoljena ponovna štampa fiskalnog računa (1=da)', '1', 'I'),
  (1, 'POS_TERM', 'Plaćanje karticom preko POS terminala (1=da)', '1', 'I'),
  (1, 'POS_STAM', 'POS terminal sam štampa slip (1=da)', '1', 'I'),
  (1, 'RAC_NAGR', 'Nagradni račun (1=da)', '0', 'I'),
  (1, 'RAC_NAGBR', 'Svaki koji račun je nagradni', '0', 'I'),
  (1, 'RAC_NAGPBR', 'Poslednji nagradni račun (id)', '0', 'I'),
  (1, 'INT_ANA', 'Prikaz duga kupca pri naplati (1=da)', '0', 'I'),
  (1, 'MPK_MAXIZN', 'Najveći iznos naplate računa', '10000000', 'N'),
  (1, 'KOD_FIOKE', 'Kodovi za otvaranje fioke (bajtovi, zarez)', '27,112,0,25,250', 'S'),
  (1, 'DPROM_CSV', 'Fajl dnevnog prometa za prenos (CSV)', '/tmp/lastampkasa/dnevni_promet.csv', 'S'),
  (2, 'SIFN_ART', 'Šifra artikla kao broj (1=da)', '1', 'I'),
  (2, 'SIFN_PAR', 'Šifra partnera kao broj (1=da)', '1', 'I'),
  (2, 'ZAD_SIFP', 'Sledeća šifra partnera: 1=najveća brojčana, 0=najveća tekstualna', '1', 'I'),
  (2, 'VSTDOK', 'Upozorenje na ponovljen artikal u porudžbini (1=da)', '1', 'I'),
  (3, 'MDAT_CENOV', 'Izmena cene menja datum cene (1=da)', '1', 'I'),
  (3, 'CENPOPIS', 'Unos cene na popisu (1=da)', '1', 'I'),
  (3, 'POP_KOLI', 'Kontrola količine na popisu (1=da)', '1', 'I'),
  (3, 'POP_BRISI', 'Dozvoljeno brisanje popisa (1=da)', '1', 'I'),
  (3, 'POP_STANJE', 'Cena na popisu: 0=cenovnik, 1=stanje', '0', 'I'),
  (3, 'ENT_SIF', 'Enter na praznoj šifri otvara šifarnik artikala (1=da)', '1', 'I'),
  (4, 'PREPIS_ART', 'DBF artikala za prepis', '/tmp/lastampkasa/prepis/artikli.dbf', 'S'),
  (4, 'PREPIS_CEN', 'DBF cenovnika za prepis', '/tmp/lastampkasa/prepis/cenovnik.dbf', 'S'),
  (4, 'PREPIS_PAR', 'DBF partnera za prepis', '/tmp/lastampkasa/prepis/partneri.dbf', 'S'),
  (4, 'WNBSUSER', 'Korisnik servisa NBS', 'lokalno', 'S'),
  (4, 'WNBSPASS', 'Lozinka servisa NBS', 'lokalno', 'S'),
  (4, 'WNBSLIC', 'Licenca servisa NBS', 'lokalno', 'S'),
  (5, 'DAT_POC', 'Početni datum knjiženja', to_char(date_trunc('year', current_date), 'YYYY-MM-DD'), 'D'),
  (5, 'DAT_KRAJ', 'Krajnji datum knjiženja', to_char(date_trunc('year', current_date) + interval '1 year - 1 day', 'YYYY-MM-DD'), 'D');

-- seed: company 1, profit centre 1, store 1, location 1, selling place 1, cashier 1
INSERT INTO subjekti (subjekti_id, subjekti_sifra, kratak_naziv, dugi_naziv, adresa, postbroj, mesto, pib, maticnibroj, sifradelatnosti, pdv, opstina_pdv)
  VALUES (1, 1, 'Primer d.o.o.', 'Primer trgovina d.o.o. Beograd', 'Knez Mihailova 1', '11000', 'Beograd', '100000018', '07000001', '4711', 1, 'Stari grad');
INSERT INTO subjekti_tekuci (subjekti_id, tekuciracun, vaznost, nazivbanke) VALUES (1, '160-0000000000001-01', 0, 'Banka');
INSERT INTO subjekti_kontakti (subjekti_id, tip, kontakt, kontaktosoba, redosled, na_fakturi) VALUES (1, 'T', '011/1234-567', 'Admin', 1, 1);
INSERT INTO profitni_centri (profitni_centri_id, profitni_centri_sifra, subjekti_id, naziv, status, adresa, postbroj, mesto, subjekti_kratak_naziv, subjekti_dugi_naziv)
  VALUES (1, 1, 1, 'Maloprodaja', 'Z', 'Knez Mihailova 1', '11000', 'Beograd', 'Primer d.o.o.', 'Primer trgovina d.o.o. Beograd');
INSERT INTO objekti (objekti_id, objekti_sifra, profitni_centri_id, naziv, adresa, postbroj, mesto, licezakontakt, vrsta, formira_cenovnik,
  radi_po_cenovniku, trenutno_stanje_mp, porudzbina_mp, porucivanje, fiskalni_uredjaji_id, putanja_fiskalni, redosled, prenos_esir)
  VALUES (1, 1, 1, 'Prodavnica 1', 'Knez Mihailova 1', 11000, 'Beograd', 'Admin', 0, 1, 1, 1, 1, 1, 9, '/tmp/lastampkasa/fiskal/', 1, 1);
INSERT INTO lokacije (lokacije_id, objekti_id, lokacije_sifra, naziv, odgovornolice) VALUES (1, 1, 1, 'Prodajni prostor', 'Admin');
INSERT INTO prodajna_mesta (prodajna_mesta_id, sifra_pm, opis, lokacije_id, cena, popust, fiskalni_uredjaji_id, vage_barkod_id, pos_stampaci_id,
  putanja_fiskalni, putanja_pos, stampac_pos, ibfm_kase, radi_van, folder_out, folder_in, http_url_adresa, certificat, lozinka, pac_vrednost,
  velicina_fonta, line_spacing, kodna_strana, velicina_qrcoda, lat_kod_str, cir_kod_str, broj_com_porta, http_url_lpfr, pin_lpfr,
  mesto_prodaje, adresa_prodaje, opstina_prodaje, http_pos_terminal)
  VALUES (1, '1', 'Kasa 1', 1, 1, 2, 9, 0, 1, '/tmp/lastampkasa/fiskal/', '/tmp/lastampkasa/pos/', 'POS', 'Monospaced', 2,
  '/tmp/lastampkasa/fiskal/out', '/tmp/lastampkasa/fiskal/in', 'https://127.0.0.1:7556/api/v3/invoices', 'target/fiskal-standin.p12',
  'standin', 'PAC0001', 10, 3, 1, 250, 18, 46, 1, 'http://127.0.0.1:7555/api/v3/pin', '1234', 'Beograd', 'Knez Mihailova 1',
  'Stari grad', 'http://127.0.0.1:7555/pos');
INSERT INTO kasir VALUES (0, 0, 'Kasa'), (1, 1, 'Kasir 1');

-- seed: users and rights (admin = PostgreSQL superuser role admin / admin)
INSERT INTO vrsta_referenta VALUES (1, 'Administrator'), (2, 'Prodavac');
INSERT INTO grupe_posla (grupe_posla_id, naziv_grupe, nadgrupa_id, meni_grupa, dokumenta_grupa, cita, pise, brise, rasknjizi)
  VALUES (1, 'Administracija', 0, 1, 1, 1, 1, 1, 1), (2, 'Prodaja', 1, 0, 0, 1, 1, 0, 0);
INSERT INTO grupe_vd (grupe_posla_id, vrstadokumenta_id, cita, pise, brise, rasknjizi) SELECT 1, vrstadokumenta_id, 1, 1, 1, 1 FROM vrstadokumenta;
INSERT INTO referenti (referenti_id, naziv, lozinka, ime, prezime, vrsta_id, grupe_posla_id, ovlascenje_rasknjizi, ovlascenje_meni,
  ovlascenje_subjekt, tabela_meni, tabela_meni_web, prijava_pdv, partner_zabrana, odvaja_robu, prima_robu)
  VALUES (1, 'admin', 'admin', 'Admin', 'Administrator', 1, 1, 'SYS', 'SYS', 'SYS', 'menijavaesir_admin', 'menijavaweb_admin', 1, 1, 1, 1);
INSERT INTO referenti_subjekti (referenti_id, subjekti_id) VALUES (1, 1);
INSERT INTO referenti_objekti (referenti_id, objekti_id) VALUES (1, 1);
INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (1, 1);
INSERT INTO referenti_proizvodjaci (referenti_id, proizvodjaci_id) VALUES (1, 1);
INSERT INTO referenti_vrstadokumenta (referenti_id, vrstadokumenta_id) SELECT 1, vrstadokumenta_id FROM vrstadokumenta;

-- seed: partners (0 = buyer without id), articles with bar codes and prices in store 1
INSERT INTO partneri (partneri_id, partneri_sifra, kratak_naziv, dugi_naziv, adresa, postanski_broj, mesto, pib, maticnibroj, indikatorpdv, vrsta, jmbg) VALUES
  (0, '0', 'Kupac', 'Kupac bez identifikacije', '', '', '', '', '', 0, 1, ''),
  (1, '1', 'Kupac Jedan d.o.o.', 'Kupac Jedan d.o.o. Novi Sad', 'Bulevar oslobođenja 10', '21000', 'Novi Sad', '100000026', '07000002', 0, 0, ''),
  (2, '2', 'Kupac Dva d.o.o.', 'Kupac Dva d.o.o. Niš', 'Obrenovićeva 5', '18000', 'Niš', '100000034', '07000003', 0, 0, ''),
  (3, '3', 'Petar Petrović', 'Petar Petrović', 'Cara Dušana 3', '11000', 'Beograd', '', '', 5, 1, '0101990710006');
INSERT INTO partneri_tekuci (partneri_id, tekuciracun, vaznost, nazivbanke) VALUES (1, '160-0000000000002-98', 0, 'Banka'), (2, '160-0000000000003-95', 0, 'Banka');
INSERT INTO artikli (artikli_id, sifra, naziv, jedinicamere1, jedinicamere2, tarife_id, vrsta, proizvodjaci_id, adresa) VALUES
  (1, '1', 'Hleb beli 500g', 'kom', 'kom', 5, 0, 1, 'A1'), (2, '2', 'Mleko 1l', 'kom', 'kom', 5, 0, 1, 'A1'),
  (3, '3', 'Sok od jabuke 1l', 'kom', 'kom', 2, 0, 1, 'A2'), (4, '4', 'Čokolada 100g', 'kom', 'kom', 2, 0, 1, 'A2'),
  (5, '5', 'Jabuke', 'kg', 'kg', 5, 0, 1, 'B1'), (6, '6', 'Dostava', 'kom', 'kom', 2, 2, 0, '');
INSERT INTO barkod VALUES ('8600000000011', 1), ('8600000000028', 2), ('8600000000035', 3), ('8600000000042', 4), ('8600000000059', 5);
INSERT INTO cenovnik_opsti (objekti_id, artikli_id, mp_cena, vp_cena) SELECT 1, artikli_id, p, round(p / (1 + t.tarifestopa / 100), 2)
  FROM (VALUES (1, 65.00), (2, 139.99), (3, 189.00), (4, 249.90), (5, 120.00), (6, 300.00)) v(artikli_id, p) JOIN artikli USING (artikli_id)
  JOIN tarife t USING (tarife_id);
INSERT INTO artikli_plu SELECT artikli_id, artikli_id, naziv, tarife_id FROM artikli;

-- seed: desktop menu (groups have no meni_forma; items name the screen class)
INSERT INTO menijavaesir_admin (meni_id, naziv_meni, opis_meni, nivo_meni, pod_meni, meni_forma, nadmeni_id, pozicija)
SELECT m.id, m.naziv, m.opis, CASE WHEN m.nad = 0 THEN m.poz::text ELSE m.nad || '.' || m.poz END, (m.forma IS NULL)::int,
  CASE WHEN m.forma IS NOT NULL THEN 'org.zaltefen.lastampkasa.' || m.forma END, m.nad, m.poz
FROM (VALUES
  (1, 'Prodaja', 'Prodaja na kasi', NULL, 0, 1), (2, 'Svođenje kase', 'Presek stanja, dnevni i periodični izveštaji', NULL, 0, 2),
  (3, 'Cene i zalihe', 'Cenovnik, kalkulacija, popis, tarife', NULL, 0, 3), (4, 'Porudžbine i knjige', 'Porudžbine i KEPU knjiga', NULL, 0, 4),
  (5, 'Šifarnici', 'Artikli, partneri, subjekti, kase, uređaji', NULL, 0, 5), (6, 'Korisnici i prava', 'Referenti, grupe posla, meniji', NULL, 0, 6),
  (7, 'Administracija', 'Parametri, nova godina, prepis', NULL, 0, 7),
  (10, 'Kasa - prodaja', 'Unos i naplata računa', 'prodaja.MpKasaFrame', 1, 1),
  (20, 'Svođenje kase', 'Presek stanja, dnevni izveštaj, zaključenje prodaje', 'svedi.SvediKasuFrame', 2, 1),
  (30, 'Cenovnik', 'Maloprodajni cenovnik po objektu', 'cenovnik.CenovnikFrame', 3, 1),
  (32, 'Popisna lista', 'Popis robe', 'popis.PopisnaListaTemp', 3, 3),
  (33, 'Izmena tarife artikala', 'Promena poreske tarife artiklima', 'sifarnici.izmenatarife.IzmenaTarifaPanel', 3, 4),
  (40, 'Porudžbine', 'Maloprodajne porudžbine', 'mpporudzbina.PorudzbinaFrame', 4, 1),
  (41, 'Knjiga KEPU', 'Knjiga evidencije prometa', 'kepump.KnjigaKepuMp', 4, 2),
  (50, 'Artikli', 'Šifarnik artikala i bar kodova', 'sifarnici.ArtikliSkracenoFrame', 5, 1),
  (52, 'Partneri', 'Šifarnik partnera', 'sifarnici.PartneriSkracenoFrame', 5, 3),
  (53, 'Subjekti i objekti', 'Subjekti, profitni centri, objekti, lokacije, prodajna mesta', 'sifarnici.subjekti.SubjektGridFrame', 5, 4),
  (54, 'Kasiri', 'Kasiri prodajnih mesta korisnika', 'sifarnici.kasiri.KasiriFrame', 5, 5),
  (55, 'Kasiri - svi', 'Kasiri svih prodajnih mesta', 'sifarnici.kasirisva.KasiriFrameSva', 5, 6),
  (56, 'Tipovi računa', 'Vrste fiskalnih računa', 'sifarnici.tipracuna.TipRacunaFrame', 5, 7),
  (57, 'Tipovi transakcija', 'Prodaja i refundacija', 'sifarnici.tiptransakcije.TipTransakcijeFrame', 5, 8),
  (58, 'Identifikacija kupca', 'Vrste identifikacije kupca', 'sifarnici.identifikacijakupca.IdentifikacijaKupcaFrame', 5, 9),
  (59, 'Opciono polje kupca', 'Vrste opcionog polja kupca', 'sifarnici.identifikacijakupca.OpcionoPoljeKupcaFrame', 5, 10),
  (60, 'Fiskalni uređaji', 'Fiskalni uređaji', 'sifarnici.mpuredjaji.FiskalniUredjajiFrame', 5, 11),
  (61, 'POS štampači', 'Šabloni štampača računa', 'sifarnici.mpuredjaji.PosStampaciFrame', 5, 12),
  (62, 'Vage bar kod', 'Maske bar kodova vaga', 'sifarnici.mpuredjaji.VageBarKodFrame', 5, 13),
  (63, 'Parametri prodajnog mesta', 'Fiskalni i štamparski parametri kasa korisnika', 'sifarnici.parametri.ParametriPmesFrame', 5, 14),
  (64, 'Parametri svih prodajnih mesta', 'Fiskalni i štamparski parametri svih kasa', 'sifarnici.parametrisvi.ParametriPmesFrameSvi', 5, 15),
  (65, 'Opšti podaci ESIR', 'Verzija i serijski broj ESIR', 'sifarnici.kasiri.OpstiPodaciFrame', 5, 16),
  (66, 'Tarife PDV', 'Fiskalne oznake poreskih stopa', 'kreirajikonu.TarifePdvFrame', 5, 17),
  (70, 'Referenti', 'Korisnici programa', 'sifarnici.referenti.ReferentiFrame', 6, 1),
  (71, 'Grupe posla', 'Grupe posla i prava', 'sifarnici.referenti.GrupePoslaFrame', 6, 2),
  (72, 'Vrste referenata', 'Vrste referenata', 'sifarnici.referenti.VrstRefGridFrame', 6, 3),
  (73, 'Meniji', 'Uređivanje tabela menija', 'sifarnici.menu.MenuFrame', 6, 4),
  (80, 'Parametri nadzora', 'Opšti parametri programa', 'sifarnici.parametrinadzor.OpstiNadzorPanel', 7, 1),
  (81, 'Otvaranje nove godine', 'Kopija programa za novu godinu', 'sifarnici.novagodina.OtvaranjeNoveGodine', 7, 2),
  (82, 'Ikona programa', 'Prečica programa za godinu', 'login.kreirajikonu.KreirajIkonuPanel', 7, 3),
  (83, 'Folderi fiskalnih dokumenata', 'Folderi za razmenu sa fiskalnim uređajem', 'sifarnici.FolderDokumenata', 7, 4),
  (84, 'Prepis iz DBF', 'Prepis artikala, cenovnika i partnera', 'sifarnici.prepis.PrepisAisFrame', 7, 5)
) m(id, naziv, opis, forma, nad, poz);
-- seed: menu rights of the work groups (Administracija all entries, Prodaja selling and close-out)
INSERT INTO grupe_meni (grupe_posla_id, meni_id) SELECT 1, meni_id FROM menijavaesir_admin
  UNION ALL SELECT 2, meni_id FROM menijavaesir_admin WHERE meni_id IN (1, 2) OR nadmeni_id IN (1, 2) ORDER BY 1, 2;

-- sequences follow the seeded ids
DO $$DECLARE r record; BEGIN
  FOR r IN SELECT c.relname t, a.attname k, pg_get_serial_sequence(c.relname, a.attname) s FROM pg_class c JOIN pg_attribute a ON a.attrelid = c.oid
    WHERE c.relkind = 'r' AND c.relnamespace = 'public'::regnamespace AND a.attnum > 0 AND pg_get_serial_sequence(c.relname, a.attname) IS NOT NULL LOOP
    EXECUTE format('SELECT setval(%L, coalesce(max(%I), 0) + 1, false) FROM %I', r.s, r.k, r.t);
  END LOOP;
END $$;
