/*
 * Copies three string ids and 256 drawable ids from the unqualified R, which resolves to
 * com.sky.sport.eventsui.R because this class shares its package. Each field is a non-final int
 * assigned from the same-named R field when its nested class initializes, and private constructors
 * keep the holder and its nested classes from being instantiated.
 */
package com.sky.sport.eventsui;

public final class EventsUiResources {
    private EventsUiResources() {
    }

    /**
     * String ids for Context.getString or a similar loader; no text is stored here.
     */
    public static final class string {
        public static int event_no_matches_scheduled = R.string.event_no_matches_scheduled;
        public static int selected = R.string.selected;
        public static int to_be_defined = R.string.to_be_defined;

        private string() {
        }
    }

    /**
     * Drawable ids: 252 three-letter entries sorted alphabetically from abw to zwe, followed by
     * four longer names outside that order; resolve any of them with ContextCompat.getDrawable or
     * an equivalent loader.
     */
    public static final class drawable {
        /**
         * Each entry must carry exactly the name of an R.drawable field; a name absent from R
         * fails to compile rather than failing at run time.
         */
        public static int abw = R.drawable.abw;
        public static int afg = R.drawable.afg;
        public static int ago = R.drawable.ago;
        public static int aia = R.drawable.aia;
        public static int ala = R.drawable.ala;
        public static int alb = R.drawable.alb;
        /**
         * and is a legal field name because Java has no and keyword; the same holds for com, png
         * and other short names below.
         */
        public static int and = R.drawable.and;
        public static int are = R.drawable.are;
        public static int arg = R.drawable.arg;
        public static int arm = R.drawable.arm;
        public static int asm = R.drawable.asm;
        public static int ata = R.drawable.ata;
        public static int atf = R.drawable.atf;
        public static int atg = R.drawable.atg;
        public static int aus = R.drawable.aus;
        public static int aut = R.drawable.aut;
        public static int aze = R.drawable.aze;
        public static int bdi = R.drawable.bdi;
        public static int bel = R.drawable.bel;
        public static int ben = R.drawable.ben;
        public static int bes = R.drawable.bes;
        public static int bfa = R.drawable.bfa;
        public static int bgd = R.drawable.bgd;
        public static int bgr = R.drawable.bgr;
        public static int bhr = R.drawable.bhr;
        public static int bhs = R.drawable.bhs;
        public static int bih = R.drawable.bih;
        public static int blm = R.drawable.blm;
        public static int blr = R.drawable.blr;
        public static int blz = R.drawable.blz;
        public static int bmu = R.drawable.bmu;
        /**
         * Resource ids are assigned by the build and can change between builds, so these ints
         * should not be saved to disk or sent elsewhere; store the field's name instead if a
         * choice must be persisted.
         */
        public static int bol = R.drawable.bol;
        public static int bra = R.drawable.bra;
        public static int brb = R.drawable.brb;
        public static int brn = R.drawable.brn;
        public static int btn = R.drawable.btn;
        public static int bvt = R.drawable.bvt;
        public static int bwa = R.drawable.bwa;
        public static int caf = R.drawable.caf;
        public static int can = R.drawable.can;
        public static int cck = R.drawable.cck;
        public static int che = R.drawable.che;
        public static int chl = R.drawable.chl;
        public static int chn = R.drawable.chn;
        public static int civ = R.drawable.civ;
        public static int cmr = R.drawable.cmr;
        public static int cod = R.drawable.cod;
        public static int cog = R.drawable.cog;
        public static int cok = R.drawable.cok;
        public static int col = R.drawable.col;
        public static int com = R.drawable.com;
        public static int cpv = R.drawable.cpv;
        public static int cri = R.drawable.cri;
        public static int cub = R.drawable.cub;
        public static int cuw = R.drawable.cuw;
        public static int cxr = R.drawable.cxr;
        public static int cym = R.drawable.cym;
        public static int cyp = R.drawable.cyp;
        public static int cze = R.drawable.cze;
        public static int deu = R.drawable.deu;
        public static int dji = R.drawable.dji;
        public static int dma = R.drawable.dma;
        public static int dnk = R.drawable.dnk;
        public static int dom = R.drawable.dom;
        public static int dza = R.drawable.dza;
        public static int ecu = R.drawable.ecu;
        public static int egy = R.drawable.egy;
        public static int eng = R.drawable.eng;
        public static int eri = R.drawable.eri;
        public static int esh = R.drawable.esh;
        public static int esp = R.drawable.esp;
        public static int est = R.drawable.est;
        public static int eth = R.drawable.eth;
        public static int fin = R.drawable.fin;
        public static int fji = R.drawable.fji;
        public static int flk = R.drawable.flk;
        public static int fra = R.drawable.fra;
        public static int fro = R.drawable.fro;
        public static int fsm = R.drawable.fsm;
        public static int gab = R.drawable.gab;
        public static int gbr = R.drawable.gbr;
        /**
         * Keeping the run sorted puts a duplicate right next to its twin; two fields with the same
         * name in this class would be a compile error anyway.
         */
        public static int geo = R.drawable.geo;
        public static int ggy = R.drawable.ggy;
        public static int gha = R.drawable.gha;
        public static int gib = R.drawable.gib;
        public static int gin = R.drawable.gin;
        public static int glp = R.drawable.glp;
        public static int gmb = R.drawable.gmb;
        public static int gnb = R.drawable.gnb;
        public static int gnq = R.drawable.gnq;
        public static int grc = R.drawable.grc;
        public static int grd = R.drawable.grd;
        public static int grl = R.drawable.grl;
        public static int gtm = R.drawable.gtm;
        public static int guf = R.drawable.guf;
        public static int gum = R.drawable.gum;
        public static int guy = R.drawable.guy;
        public static int hkg = R.drawable.hkg;
        public static int hmd = R.drawable.hmd;
        public static int hnd = R.drawable.hnd;
        public static int hrv = R.drawable.hrv;
        public static int hti = R.drawable.hti;
        public static int hun = R.drawable.hun;
        public static int idn = R.drawable.idn;
        public static int imn = R.drawable.imn;
        public static int ind = R.drawable.ind;
        public static int iot = R.drawable.iot;
        public static int irl = R.drawable.irl;
        public static int irn = R.drawable.irn;
        public static int irq = R.drawable.irq;
        public static int isl = R.drawable.isl;
        public static int isr = R.drawable.isr;
        public static int ita = R.drawable.ita;
        public static int jam = R.drawable.jam;
        public static int jey = R.drawable.jey;
        public static int jor = R.drawable.jor;
        public static int jpn = R.drawable.jpn;
        public static int kaz = R.drawable.kaz;
        public static int ken = R.drawable.ken;
        public static int kgz = R.drawable.kgz;
        public static int khm = R.drawable.khm;
        public static int kir = R.drawable.kir;
        public static int kna = R.drawable.kna;
        public static int kor = R.drawable.kor;
        public static int kwt = R.drawable.kwt;
        public static int lao = R.drawable.lao;
        public static int lbn = R.drawable.lbn;
        public static int lbr = R.drawable.lbr;
        public static int lby = R.drawable.lby;
        public static int lca = R.drawable.lca;
        public static int lie = R.drawable.lie;
        /**
         * A generated resource id is never 0, so a 0 held by a caller can stand for no drawable
         * chosen.
         */
        public static int lka = R.drawable.lka;
        public static int lso = R.drawable.lso;
        public static int ltu = R.drawable.ltu;
        public static int lux = R.drawable.lux;
        public static int lva = R.drawable.lva;
        public static int mac = R.drawable.mac;
        public static int maf = R.drawable.maf;
        public static int mar = R.drawable.mar;
        public static int mco = R.drawable.mco;
        public static int mda = R.drawable.mda;
        public static int mdg = R.drawable.mdg;
        public static int mdv = R.drawable.mdv;
        public static int mex = R.drawable.mex;
        public static int mhl = R.drawable.mhl;
        public static int mkd = R.drawable.mkd;
        public static int mli = R.drawable.mli;
        public static int mlt = R.drawable.mlt;
        public static int mmr = R.drawable.mmr;
        public static int mne = R.drawable.mne;
        public static int mng = R.drawable.mng;
        public static int mnp = R.drawable.mnp;
        public static int moz = R.drawable.moz;
        public static int mrt = R.drawable.mrt;
        public static int msr = R.drawable.msr;
        public static int mtq = R.drawable.mtq;
        public static int mus = R.drawable.mus;
        public static int mwi = R.drawable.mwi;
        public static int mys = R.drawable.mys;
        public static int myt = R.drawable.myt;
        public static int nam = R.drawable.nam;
        public static int ncl = R.drawable.ncl;
        public static int ner = R.drawable.ner;
        public static int nfk = R.drawable.nfk;
        public static int nga = R.drawable.nga;
        public static int nic = R.drawable.nic;
        public static int nir = R.drawable.nir;
        public static int niu = R.drawable.niu;
        public static int nld = R.drawable.nld;
        public static int nor = R.drawable.nor;
        public static int npl = R.drawable.npl;
        public static int nru = R.drawable.nru;
        public static int nzl = R.drawable.nzl;
        public static int omn = R.drawable.omn;
        public static int pak = R.drawable.pak;
        public static int pan = R.drawable.pan;
        public static int pcn = R.drawable.pcn;
        public static int per = R.drawable.per;
        public static int phl = R.drawable.phl;
        public static int plw = R.drawable.plw;
        public static int png = R.drawable.png;
        /**
         * Because these fields are public and non-final, another module reads the current value at
         * run time; it is not copied in when that module compiles.
         */
        public static int pol = R.drawable.pol;
        public static int pri = R.drawable.pri;
        public static int prk = R.drawable.prk;
        public static int prt = R.drawable.prt;
        public static int pry = R.drawable.pry;
        public static int pse = R.drawable.pse;
        public static int pyf = R.drawable.pyf;
        public static int qat = R.drawable.qat;
        public static int reu = R.drawable.reu;
        public static int rou = R.drawable.rou;
        public static int rus = R.drawable.rus;
        public static int rwa = R.drawable.rwa;
        public static int sau = R.drawable.sau;
        public static int sco = R.drawable.sco;
        public static int sdn = R.drawable.sdn;
        public static int sen = R.drawable.sen;
        public static int sgp = R.drawable.sgp;
        public static int sgs = R.drawable.sgs;
        public static int shn = R.drawable.shn;
        public static int sjn = R.drawable.sjn;
        public static int slb = R.drawable.slb;
        public static int sle = R.drawable.sle;
        public static int slv = R.drawable.slv;
        public static int smr = R.drawable.smr;
        public static int som = R.drawable.som;
        public static int spm = R.drawable.spm;
        public static int srb = R.drawable.srb;
        public static int ssd = R.drawable.ssd;
        public static int stp = R.drawable.stp;
        public static int sur = R.drawable.sur;
        public static int svk = R.drawable.svk;
        public static int svn = R.drawable.svn;
        public static int swe = R.drawable.swe;
        public static int swz = R.drawable.swz;
        public static int sxm = R.drawable.sxm;
        public static int syc = R.drawable.syc;
        public static int syr = R.drawable.syr;
        public static int tca = R.drawable.tca;
        public static int tcd = R.drawable.tcd;
        public static int tgo = R.drawable.tgo;
        public static int tha = R.drawable.tha;
        public static int tjk = R.drawable.tjk;
        public static int tkl = R.drawable.tkl;
        public static int tkm = R.drawable.tkm;
        public static int tls = R.drawable.tls;
        public static int ton = R.drawable.ton;
        public static int tto = R.drawable.tto;
        public static int tun = R.drawable.tun;
        public static int tur = R.drawable.tur;
        public static int tuv = R.drawable.tuv;
        /**
         * New three-letter entries go in their alphabetical slot, before the four longer names
         * that follow zwe.
         */
        public static int twn = R.drawable.twn;
        public static int tza = R.drawable.tza;
        public static int uga = R.drawable.uga;
        public static int ukr = R.drawable.ukr;
        public static int umi = R.drawable.umi;
        public static int ury = R.drawable.ury;
        public static int usa = R.drawable.usa;
        public static int uzb = R.drawable.uzb;
        public static int vat = R.drawable.vat;
        public static int vct = R.drawable.vct;
        public static int ven = R.drawable.ven;
        public static int vgb = R.drawable.vgb;
        public static int vir = R.drawable.vir;
        public static int vnm = R.drawable.vnm;
        public static int vut = R.drawable.vut;
        public static int wls = R.drawable.wls;
        public static int wsm = R.drawable.wsm;
        public static int yem = R.drawable.yem;
        public static int zaf = R.drawable.zaf;
        public static int zmb = R.drawable.zmb;
        public static int zwe = R.drawable.zwe;
        /**
         * From here the names are not three-letter ones and sit after the sorted run rather than
         * being merged into it.
         */
        public static int ic_scheduled = R.drawable.ic_scheduled;
        public static int ic_green_tick = R.drawable.ic_green_tick;
        public static int position_arrow_up = R.drawable.position_arrow_up;
        /**
         * placeholder is an ordinary drawable id like the rest; nothing here substitutes it when
         * another id fails to load.
         */
        public static int placeholder = R.drawable.placeholder;

        /**
         * Private so the drawable holder, like string and the outer class, is never constructed.
         */
        private drawable() {
        }
    }
}
